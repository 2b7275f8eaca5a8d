/*
 * A channel track for mix buses, type 2, that adds a link-aware label, a shape control for pan, a
 * mix output and a bus config option. The label's group gets a link parameter only on even-indexed
 * mixes or in stereo layout. Which listener watches that parameter depends on the stereo flag.
 */
package lorviDex.track2;

import lorviDex.desk.DeskLayout;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.mixer8.BusConfig;
import lorviDex.mixer8.ChannelPan;
import lorviDex.mixer8.MixGroup;
import lorviDex.mixer8.ShapeControl;
import lorviDex.nodes.NodeGroup;
import lorviDex.options.OptionInfo;
import lorviDex.param.ParameterListener;
import lorviDex.text.Digits;
import lorviDex.views.ShapeView;
import lorviDex.views.TrackView;

public class MixTrack extends ChannelTrack {
	public MixTrack(TrackFactory context, NodeGroup channel) {
		super(context, channel);
		typeId = 2;
	}

	@Override
	public ControlGroup createLabel() {
		String groupTitle = "Mix " + Digits.format(this.count + 1);
		MixGroup group = new MixGroup(this, groupTitle);

		boolean stereoMode = ((DeskLayout) dataSource.layout).stereo;
		// even-indexed mixes, or every mix in stereo mode
		boolean visible = this.count % 2 == 0 || stereoMode;

		// Odd mixes outside stereo get a group with no channel, parent or enabled parameter; for
		// example, count 1 without stereo returns a bare group.
		if (visible) {
			group.channel = dataSource;
			group.parent = total;

			group.enabled = dataSource.model.create(model.mixLinkPath(), false);
			timer.register(group.enabled);

			if (!stereoMode) {
				// Without stereo the group itself listens; in stereo an inner Listener of the
				// group listens instead.
				group.enabled.addListener((ParameterListener) group);
			}
			else {
				group.enabled.addListener(group.new Listener());
			}
		}

		return group;
	}

	@Override
	public final DynamicsDevice createFilters() {
		return null;
	}

	@Override
	public final TrackView createMeterFactory() {
		return null;
	}

	@Override
	public final LevelPanBase createOutput() {
		return new ChannelPan(this, settings.mixOutput);
	}

	@Override
	protected BusConfig busConfig() {
		BusConfig cfg = new BusConfig(this);
		OptionInfo info = cfg.info();
		// The id busCfg must match the lookup in ChannelTrack.finishNode.
		info.id = "busCfg";
		info.title = "Bus Config";
		info.count = 2;
		return cfg;
	}

	@Override
	public final ShapeView createPan() {
		return new ShapeControl(this);
	}
}
