/*
 * Sink that reports whether it is active; flush does nothing unless an implementer overrides it.
 */
package lorviDex.sink;

public interface FrameSink {
    default void flush() {
    }

    boolean isActive();
}
