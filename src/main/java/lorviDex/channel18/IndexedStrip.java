/*
 * Base for strip modules that show an IndexedSelector around a SelectorHost the subclass builds.
 * createView wraps that host in a selector starting at index 0. Choosing an index opens the page
 * named by getPageId at that index. Each update binds the host to the strip and data source, then
 * moves the selection to the strip target's index.
 */
package lorviDex.channel18;

import lorviDex.strips.ChannelStrip;
import lorviDex.controls.ChannelBindings;
import lorviDex.channel6.DataSource;
import lorviDex.layout4.FaderItem;
import lorviDex.holder.WidgetHolder;
import lorviDex.switching.SelectorHost;
import lorviDex.indexed.IndexedSelector;
import lorviDex.channel17.ChannelModule;
import lorviDex.channel17.ModuleView;
import lorviDex.node.NodeFactory;
import lorviDex.page.EqPage;
import lorviDex.screen.ScreenManager;
import lorviDex.settings.MixerSettingsView;
import lorviDex.strip.StripInfo;
import lorviDex.ui.Dimens;

/**
 * Wraps a {@link IndexedSelector} in {@link ChannelStrip} via {@link ModuleType} and {@link ChannelModule}.
 * Choosing an index opens the page given by {@link #getPageId()} at that index.
 */
public abstract class IndexedStrip extends ChannelModule<IndexedSelector<SelectorHost<?>>> {

    IndexedStrip(FaderItem binding, ModuleType type) {
        super(binding, type);
        // Height is in layout units: 1.3 module heights, so a module height of 40 over a unit of 4
        // gives 13.
        binding.height = Dimens.moduleHeight * 1.3f / Dimens.unit;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public ModuleView<IndexedSelector<SelectorHost<?>>> createView(ScreenManager screen, MixerSettingsView mixerSettings, DataSource<?> context, ChannelBindings bindingsUpdater)  {
        final NodeFactory factory = new WidgetHolder(screen).widget.factory;
        final SelectorHost<?> selector = buildSelector(screen);
        final IndexedSelector<?> view = new IndexedSelector<>(screen, selector, 0);
        view.onIndexChanged = index -> {
            // The activity for getPageId must be an EqPage, because this cast is not checked.
            EqPage f = (EqPage) screen.getActivity(getPageId());
            f.selection = index;
            screen.setActivity(f);
        };

        return new IndexedProcessor((IndexedSelector) view, this);
    }

    /**
     * Activity id looked up in the ScreenManager each time an index is chosen.
     */
    protected abstract int getPageId();

    protected abstract SelectorHost<?> buildSelector(ScreenManager screen);

    static final class IndexedProcessor extends ModuleView<IndexedSelector<SelectorHost<?>>> {

        public IndexedProcessor(IndexedSelector selector, IndexedStrip module) {
            super(selector, module);
        }

        @Override
        public void update(ChannelStrip channel, StripInfo info, int row, DataSource<?> context) {
            model.selector.bind(channel, context);
            // The shown index comes from the strip target and overwrites whatever index a reused
            // view held for its previous strip.
            model.selection = channel.target.index;
        }
    }
}
