/*
 * Holds the seven fader colours parsed from a theme's properties. FaderControl reloads them
 * through loadColors whenever its theme object changes and reads the fields while drawing.
 */
package lorviDex.fader;

import lorviDex.ajf.ColorUtils;
import lorviDex.theme.Table;

public final class ThemeColors {
    public float tickDarkColor, tickBrightColor, slotColor, touchOverlayColor, knobColor, knobLineColor, minMaxBarColor;

    /**
     * Every call overwrites all seven fields.
     */
    public final void loadColors(Table.Properties t) {
        tickDarkColor = ColorUtils.parse(t.getValue("tick-dark-color"));
        tickBrightColor = ColorUtils.parse(t.getValue("tick-bright-color"));
        touchOverlayColor = ColorUtils.parse(t.getValue("touch-overlay-color"));
        knobColor = ColorUtils.parse(t.getValue("knob-color"));
        knobLineColor = ColorUtils.parse(t.getValue("knob-line-color"));
        slotColor = ColorUtils.parse(t.getValue("slot-color"));
        minMaxBarColor = ColorUtils.parse(t.getValue("min-max-bar-color"));
    }
}
