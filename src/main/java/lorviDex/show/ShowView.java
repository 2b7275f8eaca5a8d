package lorviDex.show;

/**
 * The show of a mixer (its cue list and scenes), as a mixer model offers it to the show views.
 */
public interface ShowView {
}
