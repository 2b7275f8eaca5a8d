package lorviDex.config;

import lorviDex.errors.DsonException;

/**
 * A settings object that is written to and read from a settings document.
 */
public interface Settings {

    /** The settings as a document. */
    JsonObject toDocument();

    /**
     * Reads the settings from a document; keys the document lacks leave their values as they are.
     *
     * @param lockState true to take over everything in the document, false to keep what was
     *                  arranged in this run (such as layouts)
     */
    void load(JsonObject document, boolean lockState) throws DsonException, SettingsException;
}
