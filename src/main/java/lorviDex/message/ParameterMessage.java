package lorviDex.message;

import lorviDex.protocol.Message;
import lorviDex.protocol.Request;

/**
 * A value of the console, addressed as "type/channel/parameter[/index]": the channel type, the
 * channel, the parameter id, the index within the parameter and the encoded value.
 */
public class ParameterMessage extends Message implements Request {
    public byte type;
    public byte channel;
    public int parameterId;
    public int index;
    public int value;

    @Override
    public int getRequestType() {
        return header.wireType();
    }
}
