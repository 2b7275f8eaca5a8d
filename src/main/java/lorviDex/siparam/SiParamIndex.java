package lorviDex.siparam;

import lorviDex.siaddress.SiAddress;

/**
 * The parameter addresses of one strip of a Soundcraft Si console, for the strip's kind (mode)
 * and its position within the kind (offset).
 */
public interface SiParamIndex {

    /** The kind of strip the addresses are for. */
    int getMode();

    /** The object number of a row of a block; see {@link SiAddress#compose}. */
    static int address(int block, int row) {
        return SiAddress.compose(block, row);
    }

    /** The address of the parameter at index of an object; see {@link SiAddress#text}. */
    static String label(int object, int index) {
        return SiAddress.text(object, index);
    }
}
