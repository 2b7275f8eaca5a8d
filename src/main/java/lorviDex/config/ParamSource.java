package lorviDex.config;

/**
 * Builds the parameter addresses of the console: a parameter number followed by its channel (or
 * unit) index and sub-index, written as {@code "number/index/sub"}.
 */
public class ParamSource {

    /** The address of a parameter with a channel index and a sub-index, e.g. {@code "8204/2/5"}. */
    public String key(final int number, final int index, final int sub) {
        return number + "/" + index + "/" + sub;
    }

    public String indexedAddress(final int number, final int index, final int sub) {
        return this.key(number, index, sub);
    }

    /** The address of a parameter with a channel index only, e.g. {@code "12044/0"}. */
    public String address(final int number, final int index) {
        return number + "/" + index;
    }

    /** The fields of a command message: the command number, its sub-command and two values. */
    public int[] build(final int command, final int sub, final int first, final int second) {
        return new int[] {command, sub, first, second};
    }
}
