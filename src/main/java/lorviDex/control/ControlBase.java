package lorviDex.control;

import lorviDex.channel6.DataSource;
import lorviDex.observable.Observables;
import lorviDex.option.OptionBase;
import lorviDex.param.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * A control made of options over console values. Its output holds the value chosen in the view,
 * 0 for none.
 */
public abstract class ControlBase {

    /** Levels shown with the control, such as one meter per choice; null when there are none. */
    protected Parameter<float[]> values;
    /** The value chosen in the view. */
    protected final Parameter<Integer> output = Observables.create(0);
    private final List<OptionBase> options = new ArrayList<>();

    protected final void addOption(OptionBase option) {
        options.add(option);
    }

    public final List<OptionBase> getOptions() {
        return options;
    }

    public final Parameter<float[]> getValues() {
        return values;
    }

    public final Parameter<Integer> getOutput() {
        return output;
    }

    /** Takes a choice made in the view (counted from 0) for a mixer. */
    public abstract void update(int value, DataSource<?> source);
}
