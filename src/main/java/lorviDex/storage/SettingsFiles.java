package lorviDex.storage;

import java.io.IOException;

/**
 * Finds the folders that settings files are kept in.
 */
public final class SettingsFiles {

    private SettingsFiles() {
    }

    /**
     * The folder of the profile's opened mixer model, where its project files (layers, channel
     * links, modules) are kept.
     *
     * @throws IOException when no mixer model was opened
     */
    public static ConfigIO forProfile(ConfigStore profile) throws IOException {
        final ConfigIO folder = profile.getModelFolder();
        if (folder == null) {
            throw new IOException("No mixer opened");
        }
        return folder;
    }
}
