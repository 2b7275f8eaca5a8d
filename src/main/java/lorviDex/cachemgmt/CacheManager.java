/*
 * Tracks registered Cacheable entries; each timeout() runs a BackgroundTask that, holding this
 * instance's monitor like register does, evicts entries with a reference count of zero or less
 * whose getLastUsed, a System.nanoTime reading, is more than 20 seconds old. Stale entries are
 * removed from the list before evict is called on them.
 */
package lorviDex.cachemgmt;

import lorviDex.task.BackgroundTask;
import lorviDex.timeout.TimeoutManager;
import lorviDex.timeout.Timeoutable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Cache management helper.
 * <p>
 * Registered entries without references that have been unused
 * for more than 20 seconds are evicted on timeout.
 */
public final class CacheManager implements Timeoutable {
    /**
     * Gathering stale entries first avoids changing entries during its for-each loop; the list is
     * cleared after each sweep so it can be reused.
     */
    private final List<Cacheable> stale = new ArrayList<>();
    private final List<Cacheable> entries = new ArrayList<>();

    public final TimeoutManager timer = new TimeoutManager(10000);

    public CacheManager()
    {
        timer.listener = this;
        timer.start();
    }

    /**
     * Registers entity.
     * Plus monitors this entity for timeout.
     */
    public final void register(Cacheable entry) {
        synchronized (this) {
            entries.add(entry);
        }
    }

    @Override
    public final void timeout() {
        new BackgroundTask(() -> {
            synchronized (CacheManager.this) {
                final long now = System.nanoTime();

                for (final Cacheable entry : entries) {
                    if (entry.getRefCount() <= 0) {
                        final Cacheable h = entry;
                        // toSeconds truncates, so an entry idle for 20.9 s counts as 20 and
                        // survives, while one idle for 21 s is evicted.
                        final long secondsLived = TimeUnit.NANOSECONDS.toSeconds(now - h.getLastUsed());

                        if (secondsLived > 20)
                            stale.add(h);
                    }
                }

                if (!stale.isEmpty()) {
                    entries.removeAll(stale);

                    for (final Cacheable entry : stale)
                        entry.evict();

                    stale.clear();
                }
            }
        }).execute();
    }
}
