package lorviDex.module;

import lorviDex.options.OptionSource;

/**
 * Told when the modules a view shows changed.
 */
public interface Listener extends lorviDex.options.Listener {

    void onChanged();

    @Override
    default void onOptionsChanged(OptionSource source) {
        onChanged();
    }
}
