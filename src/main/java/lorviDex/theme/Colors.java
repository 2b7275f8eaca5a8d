package lorviDex.theme;

import lorviDex.ajf.ColorUtils;

/**
 * Colours shared by many widgets, as packed floats read from the style sheet of the theme.
 */
public final class Colors {

    /** Highlight colour of active parts, such as slider thumbs and selected items. */
    public static float accent;
    /** Standard text colour. */
    public static float text;
    /** Background of panels. */
    public static float background;
    /** Lines around panels and cells. */
    public static float border;
    /** Text and parts of disabled controls. */
    public static float disabled;

    static {
        reload();
    }

    private Colors() {
    }

    /**
     * Reads the colours again, after the style sheet of the theme changed.
     */
    public static void reload() {
        Table.Properties base = Theme.styles.find(Table.DEFAULT);
        accent = ColorUtils.parse(base.getValue("accent-color"));
        text = ColorUtils.parse(base.getValue("color"));
        background = ColorUtils.parse(base.getValue("background-color"));
        border = ColorUtils.parse(base.getValue("border-color"));
        disabled = ColorUtils.parse(base.getValue("disabled-color"));
    }
}
