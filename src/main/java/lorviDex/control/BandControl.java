package lorviDex.control;

/**
 * Turns a raw meter or state reading of a {@link lorviDex.bus.Bus} into the dB value shown.
 */
@FunctionalInterface
public interface BandControl {
    float toDb(float value);
}
