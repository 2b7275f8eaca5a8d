/*
 * Mixin for sidechain menus: default setters bind source and tap under their insert keys and
 * attach a band group as a child keyed filters, while implementers supply the getters and the
 * signal-source choices.
 */
package lorviDex.dynamics2;

import lorviDex.band.BandGroup;
import lorviDex.choice.ChoiceOption;
import lorviDex.itemtree.MenuItem;
import lorviDex.menu.ConfigurableMenu;
import lorviDex.param.Parameter;
import lorviDex.persist.Persist;
import lorviDex.signal.SignalSource;

/**
 * Sidechain with source, tap and filters.
 */
public interface Sidechain extends ConfigurableMenu {

    default void setSource(Parameter<Integer> v) {
        // The source row gets a separator, is not checkable and is pinned, like
        // InsertEffect.setSource apart from its clearCollapsed call.
        bind(ParamIds.InsertParam.SOURCE, v)
                .setSeparator()
                .setCheckable(false)
                .setPinned();
    }

    @Persist(key = "src")
    Parameter<Integer> getSource();

    default void setTap(Parameter<Integer> tap) {
        bind(ParamIds.InsertParam.TAP, tap);
    }

    @Persist(key = "tap")
    Parameter<Integer> getTap();

    ChoiceOption<SignalSource>[] getBindings();

    default void setFilters(BandGroup filters) {
        MenuItem item = filters.asItem();
        item.key = "filters";
        item.label = "Filters";
        addChild(filters, false);
    }

    BandGroup getFilters();
}
