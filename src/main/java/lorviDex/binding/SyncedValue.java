package lorviDex.binding;

import lorviDex.observable.Observables;

import java.util.Objects;
import java.util.function.Consumer;

/**
 * A value kept in the app under a key, that runs an action with every new value it takes (such
 * as loading the effect it selects).
 */
public class SyncedValue<T> extends Observables<T> {
    private final Consumer<T> onChange;

    public SyncedValue(T initial, String key, Consumer<T> onChange) {
        super(initial);
        this.name = key;
        this.onChange = onChange;
    }

    @Override
    public void setValue(T value, Object source) {
        boolean changed = !Objects.equals(value, currentValue);
        super.setValue(value, source);
        if (changed && onChange != null) onChange.accept(value);
    }
}
