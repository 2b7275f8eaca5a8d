package lorviDex.colors;

/**
 * A colour a user can pick: its display name and its value, a colour string or style name of the
 * theme.
 */
public final class ColorOption {

    public final String name;
    public final String value;

    public ColorOption(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return name;
    }
}
