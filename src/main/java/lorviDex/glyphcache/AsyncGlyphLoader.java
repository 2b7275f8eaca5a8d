package lorviDex.glyphcache;

import lorviDex.fonts.GlyphCache;
import lorviDex.util.Callbacks;
import lorviDex.cachemgmt.Cacheable;
import lorviDex.cachemgmt.CacheManager;
import lorviDex.host.ResourceLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Asynchronous glyph loader. Prevents from loading same resources simultaneously.
 */
public final class AsyncGlyphLoader {
    /**
     * Keys whose load is running; list lookups compare keys with equals.
     */
    private final List <Object> pending = new ArrayList<Object>();
    private final CacheManager cache;
    private final ExecutorService executor;

    /**
     * Creates loader for given cache instance.
     * @param cache cache used to cache loaded glyphs.
     */
    public AsyncGlyphLoader(CacheManager cache) {
        this.cache = cache;
        this.executor = ResourceLoader.shared.executor();
    }

    /**
     * Exclusively runs loading operation.
     */
    public final void runExclusive(
            final GlyphCache.GlyphRequest loader,
            final Callbacks.Callback callback,
            final Runnable blockedMethod) {
        executor.execute(() -> {
            boolean isLoading;
            Cacheable value;

            final Object key = loader.key();
            synchronized (pending) {
                // The check and the add happen under one lock, so only one task claims a given
                // key.
                if ((isLoading = pending.contains(key)) == false)
                    pending.add(key);
            }

            // If some method with specified key is running, wait for it to complete
            if (isLoading) {
                synchronized (pending) {
                    try {
                        // An interrupt is only printed, and blockedMethod still runs.
                        while (pending.contains(key))
                            pending.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Since we waited for method to complete, this should
                // invoke proper method without lock.
                blockedMethod.run();
                return;
            }

            // A null result is not registered, but it is still passed to the callback.
            try {
                if ((value = (Cacheable) loader.load()) != null) {
                    cache.register(value);
                }
            } finally {
                // The key is released before waiters wake, so a request arriving after this point
                // loads again.
                synchronized (pending) {
                    pending.remove(key);
                    pending.notifyAll();
                }
            }
            callback.exec(value);
            synchronized (key) {
                key.notifyAll();
            }
        });
    }
    
    /**
     * key() names the resource that loads are grouped by; load() produces it.
     */
    public interface KeyedLoader<T> {
        Object key();
        T load();
    }
}
