package lorviDex.component;

/**
 * The value of one instance of a leaf element in a node.
 */
public class FieldValue {
    public final Element element;
    public final int instance;
    public final Object value;

    public FieldValue(Element element, int instance, Object value) {
        this.element = element;
        this.instance = instance;
        this.value = value;
    }
}
