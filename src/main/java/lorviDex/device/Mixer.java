package lorviDex.device;

/**
 * A console model as its layout describes it.
 */
public interface Mixer extends lorviDex.routing.Mixer {
    /** The short id of the model. */
    String getName();
}
