package lorviDex.control;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.convert.Context;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.function.Supplier;

/**
 * A number shown as one of a list of choices: the choice context maps the number's normalized
 * position to the stored value of the choice. The context may be looked up only when first needed.
 */
public class ChoiceControl extends ParameterAdapter<Float, Integer> {
    private Context context;
    private final Supplier<Context> lookup;

    public ChoiceControl(Parameter<Float> wrapped, Context context) {
        super(wrapped);
        this.context = context;
        this.lookup = null;
    }

    public ChoiceControl(Parameter<Float> wrapped, Supplier<Context> lookup) {
        super(wrapped);
        this.lookup = lookup;
    }

    @Override
    public Context getContext() {
        if (context == null && lookup != null) context = lookup.get();
        return context;
    }

    @Override
    public Integer convertFrom(Float value) {
        if (value == null) return null;
        Context c = getContext();
        return Math.round(c == null ? value : c.toValue(value));
    }

    @Override
    public Float convertTo(Integer value) {
        float v = value == null ? 0 : value;
        Context c = getContext();
        return c == null ? v : c.fromValue(v);
    }

    /** Adds a listener told of every choice this control takes. */
    public void setParameterListener(ParameterListener<Integer> listener) {
        addListener(listener);
    }
}
