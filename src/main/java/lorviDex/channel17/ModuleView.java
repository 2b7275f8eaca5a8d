package lorviDex.channel17;

import lorviDex.channel6.DataSource;
import lorviDex.strip.StripInfo;
import lorviDex.strips.ChannelStrip;

/**
 * The view of a channel module on one strip: the module's widget, bound to the strip on each
 * update.
 *
 * @param <V> the widget
 */
public abstract class ModuleView<V> {
    public final V model;
    protected final ChannelModule<V> module;

    protected ModuleView(V model, ChannelModule<V> module) {
        this.model = model;
        this.module = module;
    }

    public final ChannelModule<V> getModule() {
        return this.module;
    }

    /**
     * Binds the widget to a strip.
     *
     * @param info what the strip's row stands for (the send to a mix, for example)
     * @param row  the mix the view shows the strip for, or -1 for the strip itself
     */
    public abstract void update(ChannelStrip strip, StripInfo info, int row, DataSource<?> context);
}
