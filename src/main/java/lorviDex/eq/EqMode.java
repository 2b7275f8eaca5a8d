package lorviDex.eq;

import lorviDex.menu.ConfigurableMenu;
import lorviDex.param.Parameter;

/**
 * The mode switch of a strip's EQ: which EQ (parametric, graphic ...) sits in the strip's EQ slot.
 * Setting the mode parameter binds it below the node under {@link #KEY}.
 */
public interface EqMode extends ConfigurableMenu {
    String KEY = "mode";

    Parameter<Integer> getParameter();

    default void setParameter(Parameter<Integer> mode) {
        this.bind(KEY, mode);
    }
}
