/*
 * Payload with a public int array field, null until something assigns it.
 */
package lorviDex.payload;

public final class IntArrayHolder implements Payload {
    public int[] ints;
}
