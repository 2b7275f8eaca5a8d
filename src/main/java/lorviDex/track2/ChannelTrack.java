/*
 * Defines the input-channel track, type 0, by overriding the base track's factory hooks. Each
 * create method returns the part this track kind uses, or null where it has none. initialize
 * assigns the model before the base initialization runs. onBuilt attaches a bus config listener
 * when busConfig returns one, and finishNode applies that config's value to every parent strip.
 * Subclasses replace the label, builder, output, pan and bus config.
 */
package lorviDex.track2;

import lorviDex.band.BandGroup;
import lorviDex.channel.ChannelAddresses;
import lorviDex.desk.Desk;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.mixer8.BusConfig;
import lorviDex.mixer8.BusSink;
import lorviDex.mixer8.ChannelBuilder;
import lorviDex.mixer8.ChannelFilterChain;
import lorviDex.mixer8.ChannelPan;
import lorviDex.mixer8.ControlView;
import lorviDex.mixer8.GroupLabel;
import lorviDex.mixer8.MuteControls;
import lorviDex.strips.RouteTarget;
import lorviDex.node.StripNode;
import lorviDex.nodes.NodeGroup;
import lorviDex.param.Parameter;
import lorviDex.send2.ChannelStripBuilder;
import lorviDex.text.Digits;
import lorviDex.trackbase.BaseTrack;
import lorviDex.views.MeterView;
import lorviDex.views.ShapeView;
import lorviDex.views.TrackView;

public class ChannelTrack extends BaseTrack<Desk, ChannelAddresses> {
	public ChannelTrack(TrackFactory context, NodeGroup channel) {
		super(context, channel);
		typeId = 0;
	}

	@Override
	public final StripNode initialize() {
		model = computeGate();
		return super.initialize();
	}

	@Override
	public final void onBuilt(StripNode strip) {

		BusConfig busConfig = busConfig();
		if (busConfig != null) {
			// The second argument is false. finishNode later finds this listener by the id busCfg,
			// which MixTrack's busConfig sets.
			strip.listeners.add(busConfig, false);
		}
	}

	@Override
	public final void finishNode(int level, StripNode node, StripNode[] parent) {
		super.finishNode(level, node, parent);

		BusConfig config;
		// The cast assumes that whatever is registered under busCfg is a BusConfig.
		if ((config = (BusConfig) node.listeners.find("busCfg")) != null) {
			for (StripNode strip : parent) {

				strip.config.owner.apply(config.value);
			}
		}
	}

	@Override
	public Parameter<Boolean> createEnabledGate() {
		Parameter<Boolean> p = dataSource.model.create(model.enabledPath(), false);
		timer.register(p);
		return p;
	}

	@Override
	public final RouteTarget createSpec() {
		return new RouteTarget(total, capabilities);
	}

	@Override
	public ControlGroup createLabel() {
		// The label is 1-based: count 0 gives "CH " followed by Digits.format(1).
		String label = "CH " + Digits.format(count + 1);
		return new GroupLabel(this, label);
	}

	@Override
	public DynamicsDevice createFilters() {
		return new ChannelFilterChain(this).buildChain();
	}

	@Override
	public TrackView createMeterFactory() {
		return new ControlView(this);
	}

	@Override
	public ChannelStripBuilder<?> createBuilder() {
		// Channels turn on mono and sends in the builder, while MainTrack and DcaTrack use a plain
		// ChannelBuilder.
		return new ChannelBuilder(this).enableMono().enableSends();
	}

	@Override
	public final ChannelGroup createRouting() {
		return new MuteControls(this).build();
	}

	/**
	 * Returns null here, so onBuilt adds no listener; MixTrack overrides it.
	 */
	protected BusConfig busConfig() {
		return null;
	}

	@Override
	public final BandGroup createSink() {
		return new BusSink(this);
	}

	@Override
	public ShapeView createPan() {
		return null;
	}

	@Override
	public LevelPanBase createOutput() {
		return new ChannelPan(this, settings.channelOutput);
	}

	@Override
	public final StripNode createMode() {
		return new StripNode.Plain();
	}

	@Override
	public final ChannelGroup createExtra() {
		return null;
	}

	@Override
	public final MeterView createMeter() {
		return null;
	}
}
