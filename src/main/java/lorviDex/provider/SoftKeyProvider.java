package lorviDex.provider;

import lorviDex.param.Parameter;

/**
 * The assignable soft keys of a console, as the soft-key views show them.
 */
public interface SoftKeyProvider {

    Key[] getKeys();

    /** One soft key: the text it shows and whether it is lit. */
    interface Key {
        Parameter<String> getLabel();

        Parameter<Boolean> getHighlighted();
    }
}
