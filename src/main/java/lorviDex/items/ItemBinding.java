package lorviDex.items;

import lorviDex.param.Parameter;
import lorviDex.util.StringAttribute;

/**
 * A value of a control as its menu item shows it: the same value and listeners, without the
 * console address.
 *
 * @param <T> the type of the value
 */
public final class ItemBinding<T> extends StringAttribute<T> {
    public ItemBinding(Parameter<T> value) {
        super(value);
    }
}
