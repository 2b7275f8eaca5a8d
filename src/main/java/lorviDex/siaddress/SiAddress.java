package lorviDex.siaddress;

/**
 * Addresses of the parameters of a Soundcraft Si console. An object number packs a block (high
 * byte on) and a row within it (low byte); a parameter is written as "object/index".
 */
public final class SiAddress {

    private SiAddress() {
    }

    /** The object number of a row of a block. */
    public static int compose(int block, int row) {
        return (block << 8) | row;
    }

    /** The address of the parameter at index of an object, e.g. "21/5". */
    public static String text(int object, int index) {
        return object + "/" + index;
    }

    /** The same as {@link #text}. */
    public static String format(int object, int index) {
        return text(object, index);
    }
}
