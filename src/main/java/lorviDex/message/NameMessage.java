package lorviDex.message;

import lorviDex.protocol.Message;
import lorviDex.protocol.Request;

/**
 * The name of a channel: the channel type, the channel and the name.
 */
public class NameMessage extends Message implements Request {
    public byte type;
    public int channel;
    public String name = "";

    @Override
    public int getRequestType() {
        return header.wireType();
    }
}
