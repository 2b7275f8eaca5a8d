package lorviDex.ui;

/**
 * Size values of the user interface. Every value is a density-independent size multiplied by the
 * current UI scale; {@link #setScale(float)} recomputes them all. At scale 1 the layout is made
 * for a desktop window of about 1280x800 pixels.
 */
public class Dimens {

    /**
     * Column alignment that packs the content instead of stretching it.
     */
    public static final int COMPACT = 1;

    public static float scale;
    public static float density;

    /** One scaled pixel. */
    public static float unit;
    public static float unitSmall;

    /** The grid unit of custom layouts and the base for dialog sizes. */
    public static float unitW, unitH;
    public static float unitWidth, unitHeight;
    public static float gridWidth, gridHeight;

    public static float gap, GAP;
    public static float spacing, SPACING;
    public static float padding, pad;
    public static float margin;
    public static float sideGap;

    public static float rowHeight, ROW_HEIGHT;
    public static float itemHeight, ITEM_HEIGHT;
    public static float itemSize, itemWidth;
    public static float labelHeight, labelH;
    public static float textSize;

    public static float cellSize, cellWidth, cellHeight;
    public static float columnWidth;
    public static float panelWidth;
    public static float stripWidth;
    public static float moduleHeight;
    public static float minSize, minChildHeight;
    /** Row height below which lists switch to a compact form. */
    public static float narrowThreshold;
    public static float baseSize;

    public static float buttonSize, buttonHeight;
    public static float knobSize, knobW, knobH;
    public static float faderSize, faderWidth;
    public static float panHeight;
    public static float meterW, meterWidth, meterHeight;

    static {
        setScale(1.0f);
    }

    protected Dimens() {
    }

    /**
     * Sets the UI scale and recomputes every size from it.
     */
    public static void setScale(float s) {
        if (s <= 0.0f) {
            s = 1.0f;
        }
        scale = s;
        density = s;

        unit = s;
        unitSmall = 0.5f * s;

        unitW = unitWidth = gridWidth = 80.0f * s;
        unitH = unitHeight = gridHeight = 70.0f * s;

        gap = GAP = 4.0f * s;
        spacing = SPACING = 8.0f * s;
        padding = 8.0f * s;
        pad = 4.0f * s;
        margin = 8.0f * s;
        sideGap = 12.0f * s;

        rowHeight = ROW_HEIGHT = 40.0f * s;
        itemHeight = ITEM_HEIGHT = 40.0f * s;
        itemSize = 40.0f * s;
        itemWidth = 120.0f * s;
        labelHeight = labelH = 24.0f * s;
        textSize = 16.0f * s;

        cellSize = 48.0f * s;
        cellWidth = 90.0f * s;
        cellHeight = 90.0f * s;
        columnWidth = 120.0f * s;
        panelWidth = 360.0f * s;
        stripWidth = 90.0f * s;
        moduleHeight = 120.0f * s;
        minSize = 24.0f * s;
        minChildHeight = 60.0f * s;
        narrowThreshold = 32.0f * s;
        baseSize = 48.0f * s;

        buttonSize = 48.0f * s;
        buttonHeight = 40.0f * s;
        knobSize = knobW = knobH = 64.0f * s;
        faderSize = faderWidth = 56.0f * s;
        panHeight = 40.0f * s;
        meterW = 8.0f * s;
        // The mixer view's layer bar: its width upright and its height lying, the sizes of the
        // layer bar widget's presets.
        meterWidth = unitW;
        meterHeight = unitH;
    }
}
