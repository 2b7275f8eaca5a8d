package lorviDex.link;

/**
 * The connection a session runs on. The session resets it when it stops; the connection's clock
 * ticks it while connected and reports when its keep-alive ran out.
 */
public interface ModelConfig {

    /** Clears the connection's state so that it can be opened again. */
    default void reset() {
    }

    default void onTick() {
    }

    default void onTimeoutReached() {
    }

    /**
     * The connection of a session without a console (offline mode); it holds no state.
     */
    final class DefaultConfig implements ModelConfig {
    }
}
