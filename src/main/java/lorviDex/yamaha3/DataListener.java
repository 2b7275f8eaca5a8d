package lorviDex.yamaha3;

import lorviDex.playback.PlaybackListener;

/** Playback listener that also receives raw data packets. */
public interface DataListener extends PlaybackListener {

    /** Reports received data. */
    void onData( byte[] data, int len );

}
