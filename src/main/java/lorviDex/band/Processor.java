package lorviDex.band;

/**
 * Marks a processing section of a strip, such as its dynamics.
 */
public interface Processor {
}
