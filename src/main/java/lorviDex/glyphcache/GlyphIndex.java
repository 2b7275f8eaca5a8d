/*
 * Immutable pairing of an integer index with a text string, fixed at construction.
 */
package lorviDex.glyphcache;

/**
 * Glyph index.
 */
public final class GlyphIndex {
    public final String text;
    public final int index;

    public GlyphIndex(int index, String text) {
        this.index = index;
        this.text = text;
    }
}
