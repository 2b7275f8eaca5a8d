package lorviDex.themefiles;

import java.io.File;

/**
 * A theme file: its name and where it lies on disk. A theme that is only bundled with the program
 * has no file; a watched theme is reloaded when its file changes.
 */
public class ThemeFile {
    public final String name;
    /** The file on disk; null for a bundled theme. */
    public final File file;

    public ThemeFile(String name, File file) {
        this.name = name;
        this.file = file;
    }

    public ThemeFile(File file) {
        this(file.getName(), file);
    }

    /** Whether there is no file on disk to read or watch. */
    public boolean isMissing() {
        return file == null || !file.isFile();
    }

    /**
     * Whether the theme has the name, as the settings keep it: with or without the file
     * extension, in any case.
     */
    public boolean matches(String themeName) {
        if (themeName == null) {
            return false;
        }
        if (themeName.equalsIgnoreCase(name)) {
            return true;
        }
        final int dot = name.lastIndexOf('.');
        return dot > 0 && themeName.equalsIgnoreCase(name.substring(0, dot));
    }

    @Override
    public String toString() {
        return name;
    }
}
