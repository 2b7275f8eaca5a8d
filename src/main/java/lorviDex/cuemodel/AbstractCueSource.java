package lorviDex.cuemodel;

/**
 * The base of a console's cue list.
 */
public abstract class AbstractCueSource implements CueSource {
}
