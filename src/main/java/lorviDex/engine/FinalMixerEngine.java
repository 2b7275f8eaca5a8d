/*
 * Swaps in a FinalTrackCache in place of the extended cache. createTrackHolder is overridden again
 * so the track holder also comes from this createTrackCache.
 */
package lorviDex.engine;

import lorviDex.devices.FinalDevice;
import lorviDex.channel8.ChannelFactory;
import lorviDex.mixermodel.MixerBase;
import lorviDex.track.FinalTrackCache;
import lorviDex.track.TrackCache;

public final class FinalMixerEngine
		extends ExtendedMixerEngine {

	public FinalMixerEngine(final FinalDevice device) {
		super(device);
	}

	@Override
	protected final TrackCache createTrackCache() {
		return new FinalTrackCache((MixerBase) this.model, this.platform.getVariant());
	}

	@Override
	protected final ChannelFactory createTrackHolder() {
		return this.createTrackCache();
	}

}
