/*
 * Concrete engine for the MixerBase model. It builds the model, a TrackCache that also serves as
 * the track holder, and the helpers the engine asks for: UI info, controller mapping, dynamics
 * routing and effects, a policy host and a meter layout. attachTrackHolder creates the MixerMapper
 * that bindControls uses and getOptionSource returns. Several factories read the TrackCache from
 * services, so they depend on it having been registered first.
 */
package lorviDex.engine;

import lorviDex.registry.ActionRegistry;
import lorviDex.registry.DefaultActionRegistry;
import lorviDex.band.BandValue;
import lorviDex.controller.ControllerMapping;
import lorviDex.context.ChannelContext;
import lorviDex.device2.Device;
import lorviDex.dynamicsgroup.DynamicsGroup;
import lorviDex.dynamicsparam.DynamicsParams;
import lorviDex.effects.EffectBank;
import lorviDex.extension.Extension;
import lorviDex.channel8.ChannelFactory;
import lorviDex.playback.PlaybackListener;
import lorviDex.playback.PolicyHost;
import lorviDex.fx.MixerMapper;
import lorviDex.gldrouting.GldChannelLinks;
import lorviDex.qumixer.MixerChannel;
import lorviDex.mixerapi.MixerPolicySource;
import lorviDex.mixermodel.MixerBase;
import lorviDex.mixer12.MixerStepFactory;
import lorviDex.channel6.MicSettings;
import lorviDex.model.ModelBase;
import lorviDex.pipeline.NodeSource;
import lorviDex.options.OptionSource;
import lorviDex.policy.DefaultPolicyHost;
import lorviDex.remote.TrackControllerMapping;
import lorviDex.setup.SourceSetting;
import lorviDex.levels.Renderer;
import lorviDex.routing.RoutingSpec;
import lorviDex.strips.ChannelStrip;
import lorviDex.track.MixerInstrument;
import lorviDex.track.TrackCache;
import lorviDex.track.TrackState;
import lorviDex.ui.UiInfo;
import lorviDex.util.Pair;
import lorviDex.lazy.IntPair;
import lorviDex.lazy.LazyValue;

import java.util.ArrayList;
import java.util.List;

public class StandardMixerEngine
		extends MixerEngineBase {

	/**
	 * Set only by attachTrackHolder, which initialize skips for headless engines, so
	 * getOptionSource returns null there.
	 */
	private MixerMapper mixerMonitor;

	public StandardMixerEngine(final Device device) {
		super(device);
	}

	public UiInfo createUiInfo() {
		final TrackCache ti = this.services.get(TrackCache.class);
		return new UiInfo(this, ti);
	}

	protected TrackCache createTrackCache() {
		// The model must also be a MixerChannel for this cast to succeed.
		return new TrackCache((MixerChannel) this.model);
	}

	@Override
	protected final void attachTrackHolder(final ChannelFactory holder) {
		// The holder's instrument must be a MixerInstrument; the mapper built from it is kept for
		// getOptionSource.
		final MixerInstrument ti = (MixerInstrument) holder.getInstrument();
		this.mixerMonitor = new MixerMapper(ti, this.mixerContext, this);
		this.bindControls(ti, this.mixerMonitor);
	}

	@Override
	public NodeSource createNodeSource(final ChannelContext c) {
		return new MixerStepFactory(this, c);
	}

	@Override
	public final ActionRegistry createActionRegistry(final lorviDex.context.Context p) {
		return new DefaultActionRegistry(p);
	}

	@Override
	public final LazyValue createBandValue(final ChannelStrip s, final int bandIndex) {
		return new BandValue(this, s, bandIndex);
	}

	@Override
	public final OptionSource getOptionSource() {
		return this.mixerMonitor;
	}

	@Override
	public final PolicyHost createPolicyHost() {
		return new DefaultPolicyHost((MixerPolicySource) this.model);
	}

	@Override
	public final ControllerMapping createControllerMapping() {
		final TrackCache ti = this.services.get(TrackCache.class);
		return new TrackControllerMapping(ti, this);
	}

	@Override
	public final RoutingSpec createRoutingSpec() {
		return new DynamicsParams(this);
	}

	@Override
	public final EffectBank createEffectBank() {
		return new DynamicsGroup(this);
	}

	@Override
	public final Pair<List<MicSettings>, List<IntPair>> createMeterLayout() {
		final TrackCache ti = this.services.get(TrackCache.class);
		final List<IntPair> subLayouts = new ArrayList<>();
		// Two sub-layouts whose second numbers, 12 and 128, match the bus and channel loops below.
		subLayouts.add(new IntPair(0, 12));
		subLayouts.add(new IntPair(3, 128));
		final List<MicSettings> monitors = new ArrayList<>();
		// Monitors are ordered with the buses first at list positions 0 to 11, then the channels
		// at 12 to 139, giving 140 entries.
		for (int i = 0; i < 12; i++) {
			final TrackState state = ti.getBusState(i);
			monitors.add(new GldChannelLinks(state, this.mixerContext, this.libraryFiles, this.config));
		}
		for (int i = 0; i < 128; i++) {
			final TrackState state = ti.getChannelState(i);
			monitors.add(new GldChannelLinks(state, this.mixerContext, this.libraryFiles, this.config));
		}

		return new Pair<>(monitors, subLayouts);
	}

	@Override
	public Renderer createSourceConfig() {
		return new SourceSetting();
	}

	@Override
	public final Extension createExtension() {
		// This model has no extension, so callers get null.
		return null;
	}

	@Override
	public final int getModelId() {
		return 28;
	}

	@Override
	protected ChannelFactory createTrackHolder() {
		// Each call builds a new cache; subclasses change its type by overriding createTrackCache
		// and this method.
		return this.createTrackCache();
	}

	@Override
	public final ModelBase createModel() {
		return new MixerBase();
	}

	@Override
	public PlaybackListener createPlaybackListener() {
		// Builds a fresh UiInfo on each call, which serves as the playback listener.
		return this.createUiInfo();
	}

}
