package lorviDex.playback;

import lorviDex.param.Parameter;
import lorviDex.track.Track;

/**
 * The USB player of a console: a track that also has a play mode, 0 playing the selected song
 * and 1 the whole folder.
 */
public abstract class PlayerTrack implements Track {
    public Parameter<Integer> playMode;
}
