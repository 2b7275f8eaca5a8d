package lorviDex.values;

/**
 * A style property that refers to a shared value by name; target is the value it resolves to.
 */
public class ReferenceValue extends PropertyValue {
    public final String name;
    public PropertyValue target;

    public ReferenceValue(String name, PropertyValue target) {
        this.name = name;
        this.target = target;
    }

    public ReferenceValue(String name) {
        this(name, null);
    }

    @Override
    public Object getData() {
        return target == null ? null : target.getData();
    }

    @Override
    public String getText() {
        return name;
    }

    @Override
    public ReferenceValue copy() {
        return new ReferenceValue(name, target);
    }
}
