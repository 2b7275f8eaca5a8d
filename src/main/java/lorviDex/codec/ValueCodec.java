package lorviDex.codec;

/**
 * Stand-in: turns a meter reading of an Allen &amp; Heath dLive console into a level. How the
 * console codes its readings is not known to this build, so every reading gives no level (negative
 * infinity, the floor of a meter).
 */
public final class ValueCodec {

    private ValueCodec() {
    }

    public static float decode(int reading) {
        return Float.NEGATIVE_INFINITY;
    }
}
