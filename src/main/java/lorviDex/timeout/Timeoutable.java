package lorviDex.timeout;

/**
 * Told when a {@link TimeoutManager} runs out.
 */
public interface Timeoutable {
    void timeout();
}
