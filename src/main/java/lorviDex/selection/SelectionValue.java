package lorviDex.selection;

import lorviDex.observable.Observables;
import lorviDex.options.Option;
import lorviDex.param.Parameter;

/**
 * A choice the user makes before it is applied: a value of its own, offering what the source value
 * offers (its context and options) and starting at the source's value, but not written back to it.
 *
 * @param <T> the type of the value
 */
public final class SelectionValue<T> extends Observables<T> {
    private final Option[] sourceOptions;

    public SelectionValue(Parameter<T> source) {
        super(source.getValue(), source.getContext());
        this.sourceOptions = source.getOptions();
    }

    /** Selects a value; the source tells the listeners who changed it. */
    public void bind(T value, Object source) {
        this.setValue(value, source);
    }

    @Override
    public Option[] getOptions() {
        return this.sourceOptions;
    }
}
