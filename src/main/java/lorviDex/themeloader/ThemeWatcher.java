package lorviDex.themeloader;

/**
 * File watcher.
 * <p>
 * Watchable instance watches for some resource file, and invokes reload function
 * when modification occurs. Watchers must be explicitly started
 * by calling {@link #start()} method.
 */
public interface ThemeWatcher {

    /**
     * Starts this watcher.
     */
    public void start();

    /**
     * Stops this watcher.
     */
    public void stop();

    /**
     * Returns whether this watcher is active.
     */
    public boolean isActive();

    /**
     * Never active; start and stop do nothing.
     */
    public final class NoOpWatcher implements ThemeWatcher {

        @Override
        public final void start() {
        }

        @Override
        public final void stop() {
        }

        @Override
        public final boolean isActive() {
            return false;
        }
    }
}
