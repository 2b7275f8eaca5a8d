package lorviDex.theme;

/**
 * The look of the toolkit: the style sheet that widgets read their colours and sizes from. The
 * built-in dark sheet is used until another one is set.
 */
public class Theme {

    /**
     * The style sheet in use.
     */
    public static Table styles = createDefault();

    /** Colour of drop shadows under raised parts such as fader knobs, as a packed float. */
    public static float shadowColor = lorviDex.ajf.ColorUtils.parse("#00000080");

    /**
     * Replaces the style sheet; widgets read it when they are made or restyled.
     */
    public static synchronized void setStyles(Table table) {
        styles = table == null ? createDefault() : table;
        Colors.reload();
    }

    /**
     * The built-in dark style sheet.
     */
    public static Table createDefault() {
        Table t = new Table();
        t.find(Table.DEFAULT)
            .put("color", "#e6e6e6")
            .put("background-color", "#2b2d30")
            .put("border-color", "#4a4d52")
            .put("border-width", "1")
            .put("disabled-color", "#6b6e73")
            .put("accent-color", "#2f8fd8");
        t.define("text-overlay").put("color", "#ffffff").put("background-color", "#000000c0");
        t.define("popup").put("background-color", "#34373b").put("border-color", "#55595f");
        t.define("button").put("background-color", "#3c4045").put("color", "#e6e6e6");
        t.define("button enabled").put("background-color", "#2f8fd8").put("color", "#ffffff");
        t.define("button mute enabled").put("background-color", "#d83a2f").put("color", "#ffffff");
        t.define("button solo enabled").put("background-color", "#e0b422").put("color", "#000000");
        t.define("resize-handle").put("color", "#ff9f1a");
        t.define("move-handle").put("color", "#2f8fd8");
        t.define("area diagram-grid").put("color", "#5a5e64");
        t.define("diagram enabled").put("color", "#2f8fd8");
        t.define("selection-grid")
            .put("color", "#2f8fd8")
            .put("disabled-color", "#55595f")
            .put("border-color", "#1c1d20")
            .put("background-color", "#2b2d30")
            .put("background-b-color", "#33363a")
            .put("border-width", "1");
        t.define("fader")
            .put("tick-dark-color", "#7d8187")
            .put("tick-bright-color", "#d0d3d8")
            .put("touch-overlay-color", "#ffffff30")
            .put("knob-color", "#c9ccd1")
            .put("knob-line-color", "#101114")
            .put("slot-color", "#111214")
            .put("min-max-bar-color", "#2f8fd8")
            .put("meter-background-color", "#16171a");
        t.define("meter")
            .put("low-color", "#19d84a")
            .put("mid-color", "#e0d41f")
            .put("high-color", "#e8412c")
            .put("background-color", "#16171a");
        return t;
    }
}
