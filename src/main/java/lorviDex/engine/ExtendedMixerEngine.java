/*
 * Extends StandardMixerEngine with extended UI info, extended source settings, a
 * SubMixerController node source and an ExtendedTrackCache built from the model and the platform
 * variant. createTrackHolder and createPlaybackListener route through the overridden factories, so
 * each call builds a new object rather than returning a shared one.
 */
package lorviDex.engine;

import lorviDex.context.ChannelContext;
import lorviDex.devices.ExtendedDevice;
import lorviDex.channel8.ChannelFactory;
import lorviDex.playback.PlaybackListener;
import lorviDex.mixermodel.MixerBase;
import lorviDex.mixer12.SubMixerController;
import lorviDex.pipeline.NodeSource;
import lorviDex.policy.ExtendedSourceSetting;
import lorviDex.levels.Renderer;
import lorviDex.track.ExtendedTrackCache;
import lorviDex.track.TrackCache;
import lorviDex.ui.ExtendedUiInfo;
import lorviDex.ui.UiInfo;

public class ExtendedMixerEngine
		extends StandardMixerEngine {

	public ExtendedMixerEngine(final ExtendedDevice device) {
		super(device);
	}

	@Override
	public final UiInfo createUiInfo() {
		// Needs a TrackCache already registered in services before it is called.
		final TrackCache ti = this.services.get(TrackCache.class);
		return new ExtendedUiInfo(this, ti);
	}

	@Override
	public final Renderer createSourceConfig() {
		return new ExtendedSourceSetting();
	}

	@Override
	public final NodeSource createNodeSource(final ChannelContext c) {
		return new SubMixerController(this, c);
	}

	@Override
	protected TrackCache createTrackCache() {
		// The model must be a MixerBase for this cast to succeed.
		return new ExtendedTrackCache((MixerBase) this.model, this.platform.getVariant());
	}

	@Override
	protected ChannelFactory createTrackHolder() {
		return this.createTrackCache();
	}

	@Override
	public final PlaybackListener createPlaybackListener() {
		// The UI info doubles as the playback listener.
		return this.createUiInfo();
	}

}
