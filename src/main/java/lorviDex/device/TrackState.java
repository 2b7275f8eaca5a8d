package lorviDex.device;

/**
 * The track state a project session holds for its open mixer (ProjectSession.trackState).
 */
public final class TrackState {
}
