package lorviDex.glyphcache;

import lorviDex.fonts.GlyphCache;
import lorviDex.cachemgmt.Cacheable;
import com.badlogic.gdx.graphics.g2d.c;

/**
 * Cached glyph set.
 */
public final class CachedGlyph extends c
implements Cacheable {

    public final GlyphIndex glyph;
    private final com.badlogic.gdx.graphics.g2d.freetype.a font;
    private final GlyphCache owner;
    public long lastUsed;
    /**
     * Starts at 1, so a new glyph is never evicted until a reference is released.
     */
    public int refCount = 1;

    public CachedGlyph(c region, GlyphIndex glyph, com.badlogic.gdx.graphics.g2d.freetype.a font, GlyphCache owner) {
        super(region.a, region.b_4, region.e);
        this.glyph = glyph;
        this.font = font;
        this.owner = owner;
        this.f = region.f;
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
            a_();
            owner.glyphs.remove(glyph);
        }
    }

    @Override
    public final void a_() {
        super.a_();
        font.a_();
    }
}
