/*
 * Defines the DCA track, type 5. It shares the channel address model but builds only a label, an
 * enabled gate, a plain channel strip and a basic mode node. Filters, meter, routing, sink, pan,
 * output and extra are all null. As in ChannelTrack, initialize assigns the model before the base
 * initialization.
 */
package lorviDex.track2;

import lorviDex.band.BandGroup;
import lorviDex.channel.ChannelAddresses;
import lorviDex.desk.Desk;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.mixer8.ChannelBuilder;
import lorviDex.mixer8.GroupLabel;
import lorviDex.strips.RouteTarget;
import lorviDex.node.StripNode;
import lorviDex.nodes.NodeGroup;
import lorviDex.param.Parameter;
import lorviDex.send2.ChannelStripBuilder;
import lorviDex.trackbase.BaseTrack;
import lorviDex.views.MeterView;
import lorviDex.views.ShapeView;

public final class DcaTrack extends BaseTrack<Desk, ChannelAddresses> {
	public DcaTrack(TrackFactory context, NodeGroup channel) {
		super(context, channel);
		typeId = 5;
	}

	@Override
	public final StripNode initialize() {
		model = computeGate();
		return super.initialize();
	}

	@Override
	public final Parameter<Boolean> createEnabledGate() {
		Parameter<Boolean> p = dataSource.model.create(model.enabledPath(), false);
		timer.register(p);
		return p;
	}

	@Override
	public final RouteTarget createSpec() {
		return new RouteTarget(total, capabilities);
	}

	@Override
	public final ControlGroup createLabel() {
		// Unlike the channel and mix labels, the number is appended directly and not through
		// Digits.format, so count 0 gives DCA 1.
		String label = "DCA " + (count + 1);
		return new GroupLabel(this, label);
	}

	@Override
	public final DynamicsDevice createFilters() {
		return null;
	}

	@Override
	public final ChannelStripBuilder<?> createBuilder() {
		// enableMono and enableSends are not called here, so the builder keeps its base flags.
		return new ChannelBuilder(this);
	}

	@Override
	public final MeterView createMeter() {
		return null;
	}

	@Override
	public final ChannelGroup createRouting() {
		return null;
	}

	@Override
	public final BandGroup createSink() {
		return null;
	}

	@Override
	public final ShapeView createPan() {
		return null;
	}

	@Override
	public final LevelPanBase createOutput() {
		return null;
	}

	@Override
	public final StripNode createMode() {
		return new StripNode.Basic(false);
	}

	@Override
	public final ChannelGroup createExtra() {
		return null;
	}
}
