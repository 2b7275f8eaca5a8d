/*
 * Base for framed messages: a type tag, the payload length read from the header, and an optional
 * container payload. decode turns a length-prefixed byte array back into that container, the
 * inverse of ContainerValue.write, while subclasses supply header reading and encoding.
 */
package lorviDex.message2;

import lorviDex.buffer.ByteBuf;
import lorviDex.buffer.ByteReader;
import lorviDex.util.HexCodec;

public abstract class Message {
    public String messageType;
    public int length;
    public Value.ContainerValue payload;

    abstract void readBody(ByteBuf in);

    public void decode(ByteBuf in) {
        Value value = ValueParser.parse(in);
        if (value instanceof Value.ByteArrayValue) {
            ByteBuf messageBody = new ByteBuf(((Value.ByteArrayValue) value).bytes);
            payload = new Value.ContainerValue();
            // Body layout: two-byte command, direction byte, item count byte, then the items.
            payload.command = ByteReader.intCodec.readShort(messageBody);
            payload.direction = messageBody.readByte();
            payload.paramCount = messageBody.readByte();
            for (int i = 0; i < payload.paramCount; i++) {
                payload.items.add(ValueParser.parse(messageBody));
            }
        }
    }

    public abstract ByteBuf encode();

    @Override
    public String toString() {
        String type = payload.direction == 1 ? "Req" : "Reply";
        return type + ", flags: " + HexCodec.toHex(new int[] {payload.command});
    }
}
