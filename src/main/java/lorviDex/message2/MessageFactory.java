/*
 * Builds RawMessage requests by command code. Each starts from a fresh empty container with the
 * given type and the container's default direction 1, then appends items in the fixed order the
 * command expects. The item count is never set here because ContainerValue.write takes it from the
 * item list.
 */
package lorviDex.message2;

import lorviDex.device.ResolvedPath;

public final class MessageFactory {
    public static Message createNamedRequest(String type, String identifier) {
        RawMessage msg = newBaseMessage(type);
        msg.payload.command = 0x0101;
        msg.payload.items.add(new Value.StringValue(identifier));
        // A one-element byte array holding 0x80 follows the identifier.
        msg.payload.items.add(new Value.ByteArrayValue(new byte[] {(byte) 0x80}));
        return msg;
    }

    public static Message createWithData(String type, String path, byte[] fetchParams, byte[] data) {
        RawMessage msg = newBaseMessage(type);
        msg.payload.command = 0x0110;
        msg.payload.items.add(new Value.ByteArrayValue(new byte[]{0}));
        msg.payload.items.add(new Value.StringValue(path));
        msg.payload.items.add(new Value.ByteArrayValue(fetchParams));
        msg.payload.items.add(new Value.ByteArrayValue(data));
        return msg;
    }

    public static RawMessage createWithParams(String type, String host, ResolvedPath rp, Value.SizedValue data) {
        RawMessage msg = newBaseMessage(type);
        msg.payload.command = 0x0111;
        msg.payload.items.add(new Value.ByteArrayValue(new byte[] {0}));
        msg.payload.items.add(new Value.StringValue(host));
        msg.payload.items.add(new Value.StringValue(host));
        // A one-element short array holding the number of indices comes before the index and count
        // arrays, e.g. three indices give {3}.
        msg.payload.items.add(new Value.ShortArrayValue(new int[] {rp.indices.length}));
        msg.payload.items.add(new Value.IntArrayValue(rp.indices));
        msg.payload.items.add(new Value.IntArrayValue(rp.counts));
        msg.payload.items.add(new Value.IntArrayValue(new int[] {0xa0}));
        msg.payload.items.add(data);
        return msg;
    }

    private static RawMessage newBaseMessage(String type) {
        RawMessage msg = new RawMessage();
        msg.messageType = type;
        msg.payload = new Value.ContainerValue();
        return msg;
    }

    public static RawMessage createSimple(String type) {
        var msg = newBaseMessage(type);
        // This command carries no items, so the encoded container is just command, direction and a
        // zero count.
        msg.payload.command = 0x0104;
        return msg;
    }
}
