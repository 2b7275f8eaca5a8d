/*
 * A BitmapFont rebuilt from another font's data and regions, kept together with its FreeType
 * generator so the cache manager can evict it. Eviction locks the owning GlyphCache, disposes both
 * the font and the generator, and drops this glyph's key from the owner's glyphs map.
 */
package lorviDex.glyphcache;

import lorviDex.fonts.GlyphCache;
import lorviDex.cachemgmt.Cacheable;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

/**
 * Cached glyph set.
 */
public final class CachedGlyph extends BitmapFont
implements Cacheable {

    public final GlyphIndex glyph;
    private final FreeTypeFontGenerator font;
    private final GlyphCache owner;
    public long lastUsed;
    /**
     * Starts at 1, so a new glyph can't be evicted until one of its references is released.
     */
    public int refCount = 1;

    public CachedGlyph(BitmapFont region, GlyphIndex glyph, FreeTypeFontGenerator font, GlyphCache owner) {
        super(region.getData(), region.getRegions(), region.usesIntegerPositions());
        this.glyph = glyph;
        this.font = font;
        this.owner = owner;
        setOwnsTexture(region.ownsTexture());
    }

    @Override
    public final long getLastUsed() {
        return lastUsed;
    }

    @Override
    public final int getRefCount() {
        return refCount;
    }

    @Override
    public final void addRefs(int count) {
        refCount += count;
    }

    @Override
    public final void evict() {
        synchronized (owner) {
            dispose();
            owner.glyphs.remove(glyph);
        }
    }

    @Override
    public final void dispose() {
        super.dispose();
        font.dispose();
    }
}
