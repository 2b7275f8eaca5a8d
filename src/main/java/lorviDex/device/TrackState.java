package lorviDex.device;

/**
 * The state of the recording and playback tracks that a project session keeps for its mixer.
 */
public final class TrackState {
}
