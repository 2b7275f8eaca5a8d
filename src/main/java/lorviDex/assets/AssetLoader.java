package lorviDex.assets;

import lorviDex.themefiles.ThemeFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the style documents of the program: the themes bundled with it (read from the class path
 * folder {@value #FOLDER}) and theme files on disk. The first bundled theme lists every style class
 * the widgets use. Made with a config folder, a file in the folder's {@value #FOLDER} subfolder
 * takes the place of the bundled theme of the same name.
 */
public final class AssetLoader {
    /** The folder of the bundled themes on the class path and of the user's themes on disk. */
    public static final String FOLDER = "themes";
    /** The bundled themes, the default first. */
    private static final String[] BUNDLED = {"Dark"};

    /** The config folder; null when only the bundled documents are read. */
    private final File directory;

    public AssetLoader() {
        this(null);
    }

    public AssetLoader(File directory) {
        this.directory = directory;
    }

    /** The themes bundled with the program, the default first. */
    public static List<ThemeFile> defaultThemes() {
        final List<ThemeFile> list = new ArrayList<>();
        for (String name : BUNDLED) {
            list.add(new ThemeFile(name, null));
        }
        return list;
    }

    /** The bundled style documents; the same as {@link #defaultThemes}. */
    public static List<ThemeFile> files() {
        return defaultThemes();
    }

    /** Opens a theme: its file on disk, or the bundled document of that name. */
    public static InputStream open(ThemeFile theme) throws IOException {
        if (theme.file != null) {
            return new FileInputStream(theme.file);
        }
        final InputStream in = AssetLoader.class.getClassLoader().getResourceAsStream(FOLDER + "/" + theme.name);
        if (in == null) {
            throw new FileNotFoundException("Theme not found: " + theme.name);
        }
        return in;
    }

    /**
     * Opens a theme; a bundled one is read from the config folder when a file of its name is
     * there.
     */
    public InputStream openTheme(ThemeFile theme) throws IOException {
        if (theme.file == null && this.directory != null) {
            final File local = new File(new File(this.directory, FOLDER), theme.name);
            if (local.isFile()) {
                return new FileInputStream(local);
            }
        }
        return open(theme);
    }
}
