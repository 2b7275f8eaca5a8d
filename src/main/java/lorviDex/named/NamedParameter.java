package lorviDex.named;

import lorviDex.control.ControlRegistry;
import lorviDex.conversion.Convertible;
import lorviDex.convert.Context;
import lorviDex.parameter.IntParameter;

/**
 * A whole-number console value whose meaning (the names of its choices) comes from a value
 * context, given directly or by something that supplies the current one.
 */
public class NamedParameter extends IntParameter {
    private final Convertible names;

    public NamedParameter(ControlRegistry registry, String address, int initial, Context context) {
        super(registry, address, initial, -1, context);
        this.names = null;
    }

    /** The context is asked of the supplier each time, so it follows the supplier's changes. */
    public NamedParameter(ControlRegistry registry, String address, int initial, Convertible names) {
        super(registry, address, initial, -1, null);
        this.names = names;
    }

    @Override
    public Context getContext() {
        return names != null ? names.getConverter() : super.getContext();
    }
}
