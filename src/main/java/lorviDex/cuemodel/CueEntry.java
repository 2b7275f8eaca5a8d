package lorviDex.cuemodel;

/**
 * One entry of a cue list.
 */
public interface CueEntry {
}
