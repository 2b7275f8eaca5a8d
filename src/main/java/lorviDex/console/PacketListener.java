package lorviDex.console;

import lorviDex.component.Node;
import lorviDex.message2.Message;
import lorviDex.reply.ReplyPacket;

/**
 * What a Yamaha session takes from its device client, under the session's names: other messages
 * (events), the definition that answers a property request (reply), raw meter packets and field
 * values by path.
 */
public interface PacketListener extends lorviDex.device.PacketListener {

    void onEvent(Object message);

    void onReply(ReplyPacket packet);

    void onMeterData(byte[] data, int length);

    void onProperty(String path, Object value);

    @Override
    default void handle(Message message) {
        onEvent(message);
    }

    /** The definition node is the reply to the property request that named it. */
    @Override
    default void onNode(Node node) {
        onReply(node);
    }

    @Override
    default void onRaw(byte[] data, int length) {
        onMeterData(data, length);
    }

    @Override
    default void onValue(String path, Object value) {
        onProperty(path, value);
    }
}
