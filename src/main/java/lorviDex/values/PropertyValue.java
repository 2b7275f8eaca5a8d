package lorviDex.values;

/**
 * A value of a style property (a colour list, numbers, a reference to a shared value ...), with
 * its data, its text for display, and a copy that can be changed on its own.
 */
public abstract class PropertyValue {
    public abstract Object getData();

    public abstract String getText();

    public abstract PropertyValue copy();

    @Override
    public String toString() {
        return getText();
    }
}
