/*
 * Puts the Bus held in the host's extra data into a BusWidget. attach pushes it once when a host
 * exists, and since onChanged and onActive do nothing, later updates come only through onValue.
 */
package lorviDex.binding6;

import lorviDex.binding5.ConditionalView;
import lorviDex.meters.BusWidget;
import lorviDex.bus.Bus;
import lorviDex.screen.ScreenManager;
import lorviDex.tracks.GrMeterWidget;

/**
 * Shows the bus held by the host in a {@link BusWidget}.
 */
public final class ValueTask extends ConditionalView<BusWidget> {

    public ValueTask(ScreenManager screen, GrMeterWidget gnMeterWidget, BusWidget busWidget) {
        super(screen, gnMeterWidget, busWidget);
    }

    @Override
    public final void attach() {
        super.attach();
        if (host != null) {
            onValue(this, 0);
        }
    }

    @Override
    public final void onValue(Object obj, int i) {
        // Casts the extra data to Bus, so any other non-null type throws ClassCastException; a
        // null extra is passed on to setBus.
        view.setBus((Bus) host.getExtra());
    }

    @Override
    public final void onChanged() {
    }

    @Override
    public final void onActive(boolean action) {
    }
}
