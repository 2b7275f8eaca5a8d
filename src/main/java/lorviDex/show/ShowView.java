package lorviDex.show;

/**
 * The show of a mixer (its cue list and scenes), as a mixer model offers it to the show views.
 */
public interface ShowView {

    /** Whether the console keeps scenes that the app can show and recall. */
    default boolean supportsScenes() {
        return true;
    }

    /** Whether the console keeps a cue list that the app can show. */
    default boolean supportsCues() {
        return true;
    }
}
