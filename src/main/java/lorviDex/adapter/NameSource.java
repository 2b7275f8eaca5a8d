package lorviDex.adapter;

/**
 * Names of numbered items (channels, tracks), in a long and a short form.
 */
public interface NameSource {
    String getLongName(int index);

    String getShortName(int index);

    /** Text shown after each name; "" for none. */
    String getSuffix();
}
