package lorviDex.address;

/**
 * Address of one parameter of a console object: the object's number and the parameter's index in
 * it, written as the object in hex and the index in decimal, for example "1000fa6:3".
 */
public final class ParamAddress {
    private ParamAddress() {
    }

    public static String of(int object, int param) {
        return Integer.toHexString(object) + ":" + param;
    }
}
