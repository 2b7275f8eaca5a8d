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

    /**
     * The fields of a transport command of the USB recorder; the recorder's commands are not known
     * to this build, so the message has no fields.
     */
    public int[] choose(final int command) {
        return new int[0];
    }

    /**
     * The fields of a transport command of the player; the player's commands are not known to this
     * build, so the message has no fields.
     */
    public int[] select(final int command) {
        return new int[0];
    }

    /** The address of the value that reports a removed preset; not known to this build (null). */
    public String getListParamId() {
        return null;
    }

    /** The slot addresses of the inputs; not known to this build, so there are none. */
    public static int[] inputSlots() {
        return new int[0];
    }

    /** The slot addresses of the mixes; not known to this build, so there are none. */
    public static int[] mixSlots() {
        return new int[0];
    }

    /** The address of the name of a DCA group; not known to this build (null: the name is a value of the app alone). */
    public static String dcaNameKey(final int group) {
        return null;
    }

    /** The address of the value that resets the player's list; not known to this build (null). */
    public static String id() {
        return null;
    }
}
