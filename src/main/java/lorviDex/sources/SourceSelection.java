package lorviDex.sources;

import lorviDex.observable.Observables;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.util.Pair;

/**
 * The input source selected for a strip, as the routing options list it: the option group and the
 * option within it (either may be null when nothing is selected). Listeners are told when the
 * selection changes.
 */
public class SourceSelection extends Observables<Pair<OptionGroup<OptionItem>, OptionItem>> {

    public SourceSelection(Pair<OptionGroup<OptionItem>, OptionItem> selected) {
        super(selected);
    }

    /** The selected source. */
    public final Pair<OptionGroup<OptionItem>, OptionItem> current() {
        return getValue();
    }
}
