package lorviDex.naming;

/**
 * Makes the default names of numbered items: the item's number counted from 1 after a base, cut
 * to the length the display allows.
 */
public class NameFormatter {
    /** Added to every number. */
    protected final int offset;

    public NameFormatter(int offset) {
        this.offset = offset;
    }

    /**
     * The name of item index after base, at most maxLength characters long. kind tells which
     * kind of item is named; this formatter names all kinds by number alone.
     */
    protected String format(int kind, int maxLength, int base, int index) {
        final String name = prefix(kind) + (base + index + offset + 1);
        return name.length() > maxLength ? name.substring(0, maxLength) : name;
    }

    /** Text put before the number of an item of the kind. */
    protected String prefix(int kind) {
        return "";
    }
}
