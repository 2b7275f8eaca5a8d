/*
 * Wraps a channel track as a bus sink, passing the base flag true.
 */
package lorviDex.mixer8;

import lorviDex.level.BusSinkBase;
import lorviDex.track2.ChannelTrack;

public final class BusSink extends BusSinkBase {
	public BusSink(ChannelTrack track) {
		super(track, true);
	}
}
