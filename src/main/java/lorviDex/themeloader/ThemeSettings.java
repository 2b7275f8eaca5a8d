package lorviDex.themeloader;

import lorviDex.theme.Theme;
import lorviDex.ajf.ColorUtils;
import lorviDex.table.Table;
import lorviDex.themefiles.ThemeFile;
import lorviDex.colors.ColorRange;

/**
 * Theme settings and colours.
 */
public final class ThemeSettings {
    public Table table;
    public ThemeFile source;
    /**
     * Starting with a no-op watcher lets load() call stop() without a null check.
     */
    public ThemeWatcher watcher = new ThemeWatcher.NoOpWatcher();

    public float offsetX, offsetY, zoom;
    public final float whiteColor;

    public ColorRange<Float> greenRange, yellowRange, redRange;

    public ThemeSettings() {
        whiteColor = ColorUtils.rgb(255, 255, 255);
        // Each range is built from a pair of colours.
        greenRange = new ColorRange <> (ColorUtils.rgb(12, 252, 19), ColorUtils.rgb(39, 64, 41));
        yellowRange = new ColorRange <> (ColorUtils.rgb(251, 250, 16), ColorUtils.rgb(73, 47, 20));
        redRange = new ColorRange <> (ColorUtils.rgb(250, 57, 40), ColorUtils.rgb(79, 27, 26));
    }

    /**
     * Loads theme file for auto reload.
     * @param file theme to be watched on file change.
     * @param theme autoreloadable theme manager.
     */
    public final void load(ThemeFile file, Theme theme) {
        watcher.stop();
        watcher = new FileWatcher(file, theme);
        watcher.start();
    }
}
