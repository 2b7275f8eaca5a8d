/*
 * Shows the host's extra data as help in a HelpView when it is a HelpInfo, and hides the view
 * otherwise. attach runs onValue once when a host exists, and refresh runs only after help has
 * been set.
 */
package lorviDex.binding6;

import lorviDex.binding5.ConditionalView;
import lorviDex.meters.HelpView;
import lorviDex.help.HelpInfo;
import lorviDex.screen.ScreenManager;
import lorviDex.tracks.MeterWidget;

/**
 * Pulls help metadata from a layout host into a {@link HelpView}.
 */
public final class ConnectionBinder extends ConditionalView<HelpView> {

    public ConnectionBinder(ScreenManager screen, MeterWidget meterWidget, HelpView helpView) {
        super(screen, meterWidget, helpView);
    }

    @Override
    public final void attach() {
        super.attach();
        if (host != null) {
            onValue(this, 0);
        }
    }

    @Override
    public final boolean isVisible() {
        return super.isVisible();
    }

    @Override
    public final void onValue(Object source, int i) {
        // Expects a non-null host, which attach checks before its own call.
        Object info;
        if ((info = host.getExtra()) instanceof HelpInfo) {
            view.setHelp((HelpInfo) info);
            refresh();
            return;
        }
        view.setActive(false);
    }
}
