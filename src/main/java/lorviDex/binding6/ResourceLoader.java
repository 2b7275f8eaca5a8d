/*
 * Binds a ModulePanel to the ChannelStrip carried in its host's extra data, using the context's
 * data source. With no host, it swaps in a placeholder module. attach caches the data source, then
 * either runs onValue or clears, detaches and replaces the view. onValue records whether the panel
 * reports ready, and isVisible requires both extra data and that flag. onActive reruns the bind on
 * every activation change.
 */
package lorviDex.binding6;

import lorviDex.binding5.ConditionalView;
import lorviDex.channel6.DataSource;
import lorviDex.channels2.ChannelBase;
import lorviDex.modules.ModulePanel;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;

/**
 * Binds a {@link ModulePanel} to the channel strip of its host, or shows a
 * placeholder module when there is no host.
 */
public final class ResourceLoader extends ConditionalView<ModulePanel> {
    private DataSource<?> cache;
    /**
     * True only if the last bind left the panel ready; a null extra does not reset it, but
     * isVisible checks the extra as well.
     */
    private boolean loaded;

    public ResourceLoader(ScreenManager screen, ChannelBase channel, ModulePanel modulePanel) {
        super(screen, channel, modulePanel);
    }

    @Override
    public final void attach() {
        super.attach();
        cache = context.getContext().getDataSource();
        if (host != null) {
            onValue(this, 0);
        } else {
            view.clear();
            // The current panel is cleared and detached before setView installs the placeholder.
            view.detach();
            setView(new ModulePanel.PlaceholderModule(screen));
        }
    }

    @Override
    public final boolean isVisible() {
        if (!super.isVisible()) return false;
        if (host == null) return true;
        return host.getExtra() != null && loaded;
    }

    @Override
    public final void onValue(Object chStrip, int i) {
        ChannelStrip channelStrip;
        // Extra data is cast to ChannelStrip, so any other non-null type throws
        // ClassCastException; a null extra only refreshes.
        if ((channelStrip = (ChannelStrip) host.getExtra()) == null) {
            refresh();
            return;
        }
        view.clear();
        view.bind(channelStrip, cache);
        loaded = view.isReady();
        refresh();
    }

    @Override public final void onChanged() {}

    @Override
    public final void onActive(boolean action) {
        onValue(this, 0);
    }
}
