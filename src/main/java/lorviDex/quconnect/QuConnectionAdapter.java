/*
 * Turns parameter changes into packets on a Qu session. attach must run first: it takes the
 * session from the attached QuDevice and keeps that session's ParameterMessage, which sendValue
 * fills in again and sends for each change. sendParameter routes each parameter by its address and
 * value type. The PacketFactory methods pass straight through to the session.
 */
package lorviDex.quconnect;

import lorviDex.session.BaseSession;
import lorviDex.protocol.ProtocolError;
import lorviDex.message.ControlMessage;
import lorviDex.message.NameMessage;
import lorviDex.message.ParameterMessage;
import lorviDex.channel6.DataSource;
import lorviDex.param.Parameter;
import lorviDex.protocol.Message;
import lorviDex.protocol.PacketFactory;
import lorviDex.protocol.Request;
import lorviDex.protocol.ValueCodec;
import lorviDex.session.QuSession;
import lorviDex.util.HexCodec;

public final class QuConnectionAdapter extends ParameterAdapter
        implements PacketFactory {
    private ParameterMessage target;
    public QuSession connection;
    /** Makes the control commands sent to the mixer. */
    public final ControlMessage.Factory messages = new ControlMessage.Factory();

    public QuConnectionAdapter() {
        super(80);
    }

    @Override
    public final void attach(BaseSession<?, ?> source, DataSource<?> config) {
        // The source must be a QuDevice, or the cast throws.
        connection = ((QuDevice) source).getConfig();
        target = connection.getParameterMessage();
    }

    /**
     * Channel names are sent as name messages, float values go to the float sender,
     * everything else is sent as a parameter message.
     */
    @Override
    public final <T> void sendParameter(Parameter<T> param) {
        String key = param.getAddress();

        boolean earlyBreak;
        String[] split;
        nameUpdate:
        {
            // The address must be non-empty, because charAt(0) throws on an empty string.
            if ('#' == key.charAt(0)) {
                split = key.split("/");
                // An address like #chName/1/4 carries type 1 and channel 4 in its second and third
                // parts, and the parameter's value must be a String.
                if ("#chName".equals(split[0])) {
                    byte type = Byte.valueOf(split[1]);
                    int ch = Integer.valueOf(split[2]);
                    NameMessage tx = (NameMessage) connection.newPacket(5);
                    tx.type = type;
                    tx.name = (String) param.getValue();
                    tx.channel = ch;
                    connection.send((Request) tx);
                    earlyBreak = true;
                    break nameUpdate;
                }
            }

            // Addresses that start with # but are not channel names fall through here and are sent
            // like any other parameter.
            earlyBreak = false;
        }

        // Float values go to the inherited floatSender. All other values are encoded by sendValue.
        if (!earlyBreak) if (param.getValue() instanceof Float) {
            floatSender.send(key, param);
        } else {
            sendValue(param);
        }
    }

    @Override
    public final void sendValue(Parameter<?> param) {
        // split the key into its numeric parts
        int[] keys = HexCodec.splitInts(param.getAddress(), '/');
        // Addresses with fewer than three parts are dropped without sending anything.
        if (keys.length < 3) return;

        target.type = (byte) keys[0];
        target.channel = (byte) keys[1];
        target.parameterId = keys[2];
        // With five parts, the fourth is the index and the fifth is the raw value, so the
        // parameter's own value is ignored.
        if (keys.length == 5) {
            target.index = keys[3];
            target.value = keys[4];
            connection.send((Request) target);
        } else {
            // With four parts, the last one is the index. With three, or with six or more, the
            // index is 0.
            if (keys.length == 4) target.index = keys[3];
            else target.index = 0;
            try {
                // If the codec cannot encode the value, nothing is sent, but the type, channel and
                // id already written stay in the reused message.
                target.value = ValueCodec.encode(param.getValue());
            } catch (ProtocolError protocolError) {
                return;
            }
            connection.send((Request) target);
        }
    }

    @Override
    public final ParameterMessage getParameterMessage() {
        return connection.getParameterMessage();
    }

    @Override
    public final <T extends Message> T newIndexedPacket(int type, int offset) {
        return connection.newIndexedPacket(type, offset);
    }

    @Override
    public final <T extends Message> T newPacket(int type) {
        return connection.newPacket(type);
    }

    @Override
    public final ParameterMessage prepareMessage(ParameterMessage req) {
        return connection.prepareMessage(req);
    }

    @Override
    public final <T extends Message> T preparePacket(T packet) {
        return connection.preparePacket(packet);
    }

    /** Fills in the head of a control command for this session. */
    public final ControlMessage prepare(ControlMessage message) {
        return preparePacket(message);
    }

    @Override
    public final byte typeCode(int id) {
        return connection.typeCode(id);
    }
}
