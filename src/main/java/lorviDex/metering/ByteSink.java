/*
 * Playback listener that also takes raw byte buffers to decode.
 */
package lorviDex.metering;

import lorviDex.playback.PlaybackListener;

public interface ByteSink extends PlaybackListener {

    void write(byte[] data);
}
