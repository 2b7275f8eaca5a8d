package lorviDex.protocol;

import lorviDex.siaddress.SiAddress;

/**
 * Parameter addresses of a Soundcraft Si console, as {@link SiAddress} builds them.
 */
public final class Address {

    private Address() {
    }

    /** The object number of a row of a block; see {@link SiAddress#compose}. */
    public static int of(int block, int row) {
        return SiAddress.compose(block, row);
    }

    /** The address of the parameter at index of an object; see {@link SiAddress#text}. */
    public static String text(int object, int index) {
        return SiAddress.text(object, index);
    }
}
