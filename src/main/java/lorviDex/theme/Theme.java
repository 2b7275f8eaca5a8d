package lorviDex.theme;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import lorviDex.assets.AssetLoader;
import lorviDex.element.Element;
import lorviDex.logging.LogListener;
import lorviDex.state.GameState;
import lorviDex.table.TableParser;
import lorviDex.themedir.ThemeDirectory;
import lorviDex.themefiles.ThemeFile;
import lorviDex.themeloader.ThemeSettings;
import lorviDex.values.ColorArrayValue;
import lorviDex.values.PropertyValue;
import lorviDex.values.ReferenceValue;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The look of the toolkit: the style sheet that widgets read their colours and sizes from. The
 * built-in dark sheet is used until another one is set.
 *
 * <p>An instance loads themes: the bundled ones and those in the user's theme folder. A theme is a
 * style document ({@link TableParser}); each row names a style class, and the named groups of a
 * bundled theme name the states of the class (row "button" with group "enabled" gives "button
 * enabled").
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
     * Reads the style sheet of a theme file and puts it in use: each row of the file names a
     * style, its properties override those of the built-in sheet. A file that cannot be read leaves
     * the sheet in use as it is; the listener is told either way.
     */
    public void reload(ThemeFile file, LogListener log) {
        log.onStart();
        try (InputStream in = new FileInputStream(file.file)) {
            final lorviDex.table.Table document = new TableParser().parse(in);
            final Table sheet = createDefault();
            for (lorviDex.table.Table.Row row : document.rows) {
                final Table.Node node = sheet.define(row.getName());
                for (Map.Entry<String, PropertyValue> e : row.defaultGroup.values.entrySet()) {
                    node.put(e.getKey(), textOf(e.getValue()));
                }
            }
            setStyles(sheet);
            log.onMessage(file.name);
        } catch (IOException e) {
            log.onError(file.name, e.getMessage());
        }
    }

    /** A property as the style sheet holds it: colours as "#rrggbbaa", the rest as written. */
    private static String textOf(PropertyValue value) {
        if (value instanceof ColorArrayValue) {
            final Color[] colors = (Color[]) value.getData();
            return colors.length == 0 || colors[0] == null ? "" : "#" + colors[0];
        }
        return value.getText();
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

    /** The user's theme folder; null when only the bundled themes are offered. */
    private final ThemeDirectory directory;
    private final AssetLoader assets;
    /** Where the loaded theme is kept; the shared {@link Element#themeSettings} when null. */
    private final ThemeSettings settings;
    /** The engine whose window is redrawn with a new theme; may be null. */
    private final GameState<?> engine;
    /**
     * Whether the loaded theme file is watched, so that each change to it is loaded at once (while
     * a theme is being edited).
     */
    public boolean interactive = true;

    public Theme() {
        this(null, new AssetLoader(), null, null);
    }

    public Theme(ThemeDirectory directory, AssetLoader assets, ThemeSettings settings, GameState<?> engine) {
        this.directory = directory;
        this.assets = assets;
        this.settings = settings;
        this.engine = engine;
    }

    /** The bundled themes, the default first, then the user's. */
    public List<ThemeFile> listThemes() throws IOException {
        final List<ThemeFile> list = new ArrayList<>(AssetLoader.defaultThemes());
        if (this.directory != null) {
            list.addAll(this.directory.list());
        }
        return list;
    }

    /**
     * Reads a theme and makes it the style sheet in use. A theme that cannot be read is reported
     * to the listener's onError and leaves the sheet as it was.
     */
    public void load(ThemeFile file, LogListener listener) {
        listener.onStart();
        final lorviDex.table.Table document;
        try (InputStream in = this.assets.openTheme(file)) {
            final TableParser parser = new TableParser();
            parser.hasHeader = true;
            document = parser.parse(in);
        } catch (IOException e) {
            listener.onError("Theme " + file.name, e.getMessage());
            return;
        }
        try {
            document.resolve();
        } catch (lorviDex.config.ConfigException e) {
            // A theme keeps loading with references to unknown names left without target.
        }
        listener.onProgress(50);
        setStyles(toStyles(document));

        ThemeSettings target = this.settings != null ? this.settings : Element.themeSettings;
        if (target != null) {
            // A reload started by the watcher of this file keeps that watcher running.
            final boolean watching = target.source == file && target.watcher.isActive();
            target.table = document;
            target.source = file;
            if (!this.interactive) {
                target.watcher.stop();
            } else if (!watching) {
                target.load(file, this);
            }
        }
        listener.onProgress(100);
        if (this.engine != null && this.engine.host != null) {
            if (Gdx.app != null) {
                Gdx.app.postRunnable(this.engine.host::refresh);
            } else {
                this.engine.host.refresh();
            }
        }
    }

    /** The style sheet of a theme document; the header row is left out. */
    static Table toStyles(lorviDex.table.Table document) {
        final Table table = createDefault();
        for (int i = 1; i < document.rows.size(); i++) {
            final lorviDex.table.Table.Row row = document.rows.get(i);
            final String name = row.getName();
            if (name.isEmpty()) {
                continue;
            }
            copy(row.defaultGroup, table.define(name));
            for (lorviDex.table.Table.Group group : row.groups) {
                copy(group, table.define(name + " " + group.name));
            }
        }
        return table;
    }

    private static void copy(lorviDex.table.Table.Group group, Table.Node node) {
        for (Map.Entry<String, PropertyValue> e : group.values.entrySet()) {
            PropertyValue value = e.getValue();
            if (value instanceof ReferenceValue) {
                value = ((ReferenceValue) value).target;
                if (value == null) {
                    continue;
                }
            }
            node.put(e.getKey(), textOf(value));
        }
    }
}
