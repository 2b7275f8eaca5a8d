/*
 * ColorWidget that announces text through a popup view; exec casts its argument to String and
 * forwards it to announce.
 */
package lorviDex.binding6;

import lorviDex.binding5.ColorWidget;
import lorviDex.popup.PopupWidget;
import lorviDex.screen.ScreenManager;
import lorviDex.tracks.BackgroundWidget;

public final class StatusNotifier extends ColorWidget {
    private final int variant;

    public StatusNotifier(ScreenManager screen, BackgroundWidget background, PopupWidget popup, int variant, String color) {
        super(screen, background, popup, color);
        this.variant = variant;
    }

    @Override
    public final void announce(String text) {
        // Variant 1 appends " enabled" to the text, so "Mute" becomes "Mute enabled"; any other
        // variant shows the text unchanged.
        if (variant == 1) {
            ((PopupWidget) view).announce(text + " enabled");
        } else {
            ((PopupWidget) view).announce(text);
        }
    }

    @Override
    public final void exec(Object text) {
        announce((String) text);
    }
}
