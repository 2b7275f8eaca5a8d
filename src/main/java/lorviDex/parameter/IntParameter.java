package lorviDex.parameter;

import lorviDex.choice.ChoiceParam;
import lorviDex.control.ControlRegistry;
import lorviDex.convert.Context;

/**
 * A whole number the console holds at an address, sent in the registry's encoding mode and
 * optionally chosen from a list.
 */
public class IntParameter extends ConsoleParameter<Integer> {
    public IntParameter(ControlRegistry registry, String address, int initial, int mode, Context context) {
        super(registry, address, initial);
        this.mode = mode;
        this.context = context;
    }

    public IntParameter(ControlRegistry registry, String address, int initial, int mode, ChoiceParam choices) {
        this(registry, address, initial, mode, (Context) choices);
    }

    public IntParameter(ControlRegistry registry, String address, int initial, Context context) {
        this(registry, address, initial, -1, context);
    }

    public IntParameter(ControlRegistry registry, String address, int initial, int mode) {
        this(registry, address, initial, mode, (Context) null);
    }

    @Override
    protected Integer convert(Object raw) {
        Float f = toFloat(raw);
        return f == null ? null : Math.round(f);
    }
}
