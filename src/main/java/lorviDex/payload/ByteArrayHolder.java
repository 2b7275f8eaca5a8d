/*
 * Payload with a public byte array field, null until something assigns it.
 */
package lorviDex.payload;

public final class ByteArrayHolder implements Payload {
    public byte[] bytes;
}
