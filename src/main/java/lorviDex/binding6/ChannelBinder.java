/*
 * Keeps a MixerView showing the strip that a ChannelSelector host currently points at. attach
 * stores the host as owner and runs onValue once. onValue then binds the view to the owner's strip
 * with the shared style source and acquires the tracker, or hides everything when the owner has no
 * strip. The pending flag gates setActive, so the binder can turn active only after requestLoad or
 * a successful bind. detach removes this binder from the owner's listeners and releases the
 * tracker.
 */
package lorviDex.binding6;

import lorviDex.binding5.ConditionalView;
import lorviDex.channel5.ChannelSelector;
import lorviDex.channel6.DataSource;
import lorviDex.channels2.MixerChannel;
import lorviDex.mixer.MixerView;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.tracking.Tracker;

/**
 * Shows the channel strip chosen by a {@link ChannelSelector} host in a
 * {@link MixerView}.
 */
public final class ChannelBinder extends ConditionalView<MixerView> {
    private ChannelSelector owner;
    private final DataSource<?> style;
    private final Tracker tracker;
    /**
     * Set by requestLoad and by a successful onValue, and cleared when the owner has no strip;
     * setActive ANDs every request with it.
     */
    private boolean pending;

    public ChannelBinder(ScreenManager screen, MixerChannel mixerChannel, MixerView mixerView, DataSource dataSource, Tracker tracker) {
        super(screen, mixerChannel, mixerView);
        this.style = dataSource;
        this.tracker = tracker;
    }

    public final void requestLoad() {
        if (host == null) {
            // Without a host, the view shows the first strip of the style source with index -1,
            // and pending is set before setActive so the activation is not masked off.
            view.bindChannel(style.strips[0], style, -1);
            pending = true;
            setActive(true);
        }
    }

    @Override
    public final void attach() {
        super.attach();
        if (host instanceof ChannelSelector) {
            owner = (ChannelSelector) host;
            onValue(this, 0);
        }
    }

    @Override
    public final void setActive(boolean visible) {
        // A non-short-circuit AND of two booleans: setActive(true) while pending is false still
        // passes false to the base class.
        super.setActive(visible & pending);
    }

    @Override
    public final void detach() {
        super.detach();
        if (owner != null) owner.removeListener(this);
        tracker.release();
    }

    @Override
    public final void onValue(Object source, int i) {
        ChannelStrip channelStrip2 = owner.source;
        int targetSofIndex = owner.getSofIndex();
        // A null strip clears pending before setActive(false), so a later setActive(true) stays
        // inactive until a strip is bound again.
        if (channelStrip2 == null) {
            view.setActive(false);
            pending = false;
            setActive(false);
            return;
        }
        // The view is cleared and rebound with the owner's sof index, and the tracker is acquired
        // and pending set before refresh, so the refresh can turn the binder active.
        view.clear();
        view.bindChannel(channelStrip2, style, targetSofIndex);
        tracker.acquire();
        pending = true;
        refresh();
    }

    @Override public final void onChanged() {}

    @Override
    public final void onActive(boolean action) {
    }
}
