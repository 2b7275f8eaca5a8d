package lorviDex.assembler;

/**
 * Builds the registry addresses of a console's values from their numeric parameter ids: the id
 * alone for a value of the whole console, followed by the index of the channel or slot (and a
 * sub index) for values that exist once per channel.
 */
public class ResourceStrings {

    /** The address of the console-wide value with the id. */
    public String label(int id) {
        return String.valueOf(id);
    }

    /** The same as {@link #label(int)}, under the name the routing handlers use. */
    public String get(int id) {
        return label(id);
    }

    /** The address of the value with the id for one channel or slot. */
    public String address(int id, int index) {
        return id + "/" + index;
    }

    /** The address of the value with the id for one channel or slot and a sub index. */
    public String address(int id, int index, int sub) {
        return id + "/" + index + "/" + sub;
    }
}
