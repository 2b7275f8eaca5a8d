/*
 * A channel track for the main outputs, type 4, with no enabled gate, a plain channel builder and
 * no bus config.
 */
package lorviDex.track2;

import lorviDex.dynamics2.ControlGroup;
import lorviDex.mixer8.BusConfig;
import lorviDex.mixer8.ChannelBuilder;
import lorviDex.mixer8.GroupLabel;
import lorviDex.nodes.NodeGroup;
import lorviDex.param.Parameter;
import lorviDex.send2.ChannelStripBuilder;

public final class MainTrack extends ChannelTrack {
	public MainTrack(TrackFactory context, NodeGroup channel) {
		super(context, channel);
		typeId = 4;
	}

	@Override
	public final Parameter<Boolean> createEnabledGate() {
		return null;
	}

	@Override
	public final ChannelStripBuilder<?> createBuilder() {
		return new ChannelBuilder(this);
	}

	@Override
	public final ControlGroup createLabel() {
		String groupTitle;
		// Index 0 is L and 1 is R; every index from 2 up is labelled Main C.
		if (count == 0) {
			groupTitle = "Main L";
		} else if (count == 1) {
			groupTitle = "Main R";
		} else {
			groupTitle = "Main C";
		}
		return new GroupLabel(this, groupTitle);
	}

	@Override
	protected final BusConfig busConfig() {
		return null;
	}
}
