/*
 * Payload that keeps the given byte array by reference in a public field.
 */
package lorviDex.payload;

public final class ByteArrayArgument implements Payload {
    public byte[] bytes;

    public ByteArrayArgument(byte[] data) {
        this.bytes = data;
    }
}
