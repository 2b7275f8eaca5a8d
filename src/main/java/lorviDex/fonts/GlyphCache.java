package lorviDex.fonts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import lorviDex.cachemgmt.CacheManager;
import lorviDex.glyphcache.AsyncGlyphLoader;
import lorviDex.glyphcache.CachedGlyph;
import lorviDex.glyphcache.GlyphIndex;
import lorviDex.util.Callbacks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.FutureTask;

/**
 * The fonts made from one TrueType file, one per glyph index (size and characters), made in the
 * background on first use and kept while in use; unused ones are evicted by the cache manager.
 */
public final class GlyphCache {
    /** The loaded fonts by their index; an evicted font removes itself. */
    public final Map<GlyphIndex, CachedGlyph> glyphs = new HashMap<>();
    private final AsyncGlyphLoader loader;
    private final FileHandle fontFile;

    public GlyphCache(final CacheManager manager, final FileHandle fontFile) {
        this.loader = new AsyncGlyphLoader(manager);
        this.fontFile = fontFile;
    }

    /**
     * Hands the font of the index to the callback, holding one reference for the caller (give it
     * back with {@link #release}). A font not loaded yet is made in the background first.
     */
    public void request(final GlyphIndex glyph, final Callbacks.Callback<CachedGlyph> callback) {
        final CachedGlyph cached = this.take(glyph);
        if (cached != null) {
            callback.exec(cached);
            return;
        }
        // A second request for the same index waits for the first load and then finds it here.
        this.loader.runExclusive(new GlyphRequest(glyph), value -> callback.exec((CachedGlyph) value),
                () -> this.request(glyph, callback));
    }

    /** Gives back a reference taken with {@link #request}. */
    public synchronized void release(final CachedGlyph font) {
        font.addRefs(-1);
        font.lastUsed = System.nanoTime();
    }

    private synchronized CachedGlyph take(final GlyphIndex glyph) {
        final CachedGlyph cached = this.glyphs.get(glyph);
        if (cached != null) {
            cached.addRefs(1);
            cached.lastUsed = System.nanoTime();
        }
        return cached;
    }

    /** Makes the font of one glyph index; the textures are made on the render thread. */
    public final class GlyphRequest implements AsyncGlyphLoader.KeyedLoader<CachedGlyph> {
        private final GlyphIndex glyph;

        public GlyphRequest(final GlyphIndex glyph) {
            this.glyph = glyph;
        }

        @Override
        public Object key() {
            return this.glyph;
        }

        @Override
        public CachedGlyph load() {
            final FutureTask<CachedGlyph> task = new FutureTask<>(this::create);
            Gdx.app.postRunnable(task);
            try {
                return task.get();
            } catch (final Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        private CachedGlyph create() {
            final FreeTypeFontGenerator generator = new FreeTypeFontGenerator(GlyphCache.this.fontFile);
            final FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
            parameter.size = this.glyph.index;
            if (this.glyph.text != null) {
                parameter.characters = this.glyph.text;
            }
            final BitmapFont font = generator.generateFont(parameter);
            final CachedGlyph cached = new CachedGlyph(font, this.glyph, generator, GlyphCache.this);
            cached.lastUsed = System.nanoTime();
            synchronized (GlyphCache.this) {
                GlyphCache.this.glyphs.put(this.glyph, cached);
            }
            return cached;
        }
    }
}
