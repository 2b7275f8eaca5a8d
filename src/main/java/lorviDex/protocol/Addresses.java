package lorviDex.protocol;

/**
 * Text of the device addresses of a control network, as status texts show them.
 */
public final class Addresses {

    private Addresses() {
    }

    /** The address as an unsigned decimal number. */
    public static String format(int address) {
        return Integer.toUnsignedString(address);
    }
}
