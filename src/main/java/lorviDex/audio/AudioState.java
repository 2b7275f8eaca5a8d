package lorviDex.audio;

/**
 * What the mixing view hands a strip's audio-processor panel along with the channel data: the
 * state of the strip it belongs to.
 */
public interface AudioState {
}
