package lorviDex.glyphcache;

/**
 * Named entry with a display label and its language.
 */
public final class LocalizedName {
    /**
     * Field order differs from the constructor, which takes key, label, language, then path.
     */
    public final String path, label, key, language;

    public LocalizedName(String key, String label, String language, String path) {
        this.key = key;
        this.label = label;
        this.language = language;
        this.path = path;
    }

    /**
     * Gives "Arial (lang: en)" for label "Arial" and language "en".
     */
    @Override
    public final String toString() {
        return label + " (lang: " + language + ")";
    }
}
