package lorviDex.select;

import lorviDex.control.ControlRegistry;
import lorviDex.conversion.Convertible;
import lorviDex.convert.Context;
import lorviDex.parameter.IntParameter;

/**
 * A whole number the console holds at an address, chosen from a list that is made when it is
 * first asked for (the choices may depend on values that arrive later).
 */
public final class SelectParameter extends IntParameter {
    private final Convertible choices;

    public SelectParameter(ControlRegistry registry, String address, int initial, Convertible choices) {
        super(registry, address, initial, (Context) null);
        this.choices = choices;
    }

    @Override
    public Context getContext() {
        if (this.context == null) {
            this.context = this.choices.getConverter();
        }
        return this.context;
    }
}
