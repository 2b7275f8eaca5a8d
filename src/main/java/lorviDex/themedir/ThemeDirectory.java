package lorviDex.themedir;

import lorviDex.assets.AssetLoader;
import lorviDex.themefiles.ThemeFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The folder of the user's own themes: the {@value AssetLoader#FOLDER} subfolder of the config
 * folder.
 */
public final class ThemeDirectory {
    public final File folder;

    public ThemeDirectory(File configFolder) {
        this.folder = new File(configFolder, AssetLoader.FOLDER);
    }

    /** The theme files in the folder, by name; empty when the folder does not exist. */
    public List<ThemeFile> list() throws IOException {
        final List<ThemeFile> themes = new ArrayList<>();
        if (!this.folder.exists()) {
            return themes;
        }
        final File[] files = this.folder.listFiles(File::isFile);
        if (files == null) {
            throw new IOException("Cannot read " + this.folder);
        }
        Arrays.sort(files);
        for (File file : files) {
            themes.add(new ThemeFile(file));
        }
        return themes;
    }
}
