/*
 * ColorWidget over a StateLabel. attach sets the label text and the layout's caption. announce
 * reacts to a key in one of two ways, depending on mode: it sets the label's title, or it sets the
 * label's brightness from a theme style. Visibility follows the host's active state.
 */
package lorviDex.binding6;

import lorviDex.binding5.ColorWidget;
import lorviDex.ajf.ColorUtils;
import lorviDex.labels.StateLabel;
import lorviDex.screen.ScreenManager;
import lorviDex.tracks.LabelWidget;

public final class StyledNotifier extends ColorWidget {
    private final int mode;

    public StyledNotifier(ScreenManager screen, LabelWidget labelWidget, StateLabel textLabelWidget, int mode, String color) {
        super(screen, labelWidget, textLabelWidget, color);
        this.mode = mode;
    }

    @Override
    public final void attach() {
        super.attach();
        ((StateLabel) view).setText(this.label);
        ((StateLabel) view).setCaption(this.context.getLabelText());
    }

    @Override
    public final void announce(String key) {
        // The key plus " enabled" serves as the title in mode 1 and as the theme style name
        // otherwise; for example, key "Solo" looks up style "Solo enabled" and takes the luminance
        // of its background-color.
        String name = key + " enabled";
        if (mode == 1) {
            ((StateLabel) view).setTitle(name);
        } else {
            float luminance = ColorUtils.luminance(theme.styles.find(name).getValue("background-color"));
            ((StateLabel) view).setBrightness(luminance);
        }
    }

    @Override
    public final boolean isVisible() {
        if (!super.isVisible()) return false;
        // With a host, visibility follows the host's active state; without one, it stays visible.
        if (host != null) {
            return host.isActive();
        }
        return true;
    }

    @Override
    public final void exec(Object text) {
        announce((String) text);
    }
}
