package lorviDex.options;

import lorviDex.observable.Observables;
import lorviDex.param.Parameter;

/**
 * A link whose choice is held back until it is applied: a page edits the slot's own values, {@link
 * #apply} hands them to the values of the link it was made from, and {@link #revert} takes theirs
 * back.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class Slot extends LinkItem<Parameter> {
    private final Parameter targetIndex;
    private final Parameter targetType;

    /** A slot over the value (and no group value) under the name. */
    public Slot(Parameter index, String name) {
        this(index, null, name);
    }

    private Slot(Parameter index, Parameter type, String name) {
        super(Observables.of(index.getValue()), type == null ? null : Observables.of(type.getValue()), name);
        this.targetIndex = index;
        this.targetType = type;
    }

    /** A slot over the values of the link. */
    public static Slot of(LinkBase link) {
        return new Slot(link.indexParam(), link.typeParam(), link.getName());
    }

    /** Hands the slot's values to the link's, with the source given. */
    public void apply(Object source) {
        if (targetType != null) {
            targetType.setValue(typeParam().getValue(), source);
        }
        targetIndex.setValue(indexParam().getValue(), source);
    }

    /** Takes the link's values back. */
    public void revert() {
        if (targetType != null) {
            typeParam().setValue(targetType.getValue(), this);
        }
        indexParam().setValue(targetIndex.getValue(), this);
    }
}
