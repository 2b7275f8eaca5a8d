/*
 * Maps each layout node group to a track type by identity. The channel, mix, main and DCA nodes
 * produce their own track classes, and any other group gives null. slice passes address slicing on
 * to the desk.
 */
package lorviDex.track2;

import lorviDex.address.ParamAddresses;
import lorviDex.app.AppContext;
import lorviDex.desk.Desk;
import lorviDex.desk.DeskLayout;
import lorviDex.nodes.NodeGroup;
import lorviDex.trackbase.BaseTrackFactory;
import lorviDex.tracks.AbstractTrack;

public final class TrackFactory extends BaseTrackFactory<Desk> {
	public TrackFactory(Desk device, AppContext channel) {
		super(device, channel);
	}

	@Override
	public final AbstractTrack<Desk> createTrack(NodeGroup channel) {
		// The comparison uses ==, so only the exact node objects from the layout match.
		if (channel == ((DeskLayout) dataSource.layout).channelNode) {
			return new ChannelTrack(this, channel);
		}
		else if (channel == ((DeskLayout) dataSource.layout).mixNode) {
			return new MixTrack(this, channel);
		}
		else if (channel == ((DeskLayout) dataSource.layout).mainNode) {
			return new MainTrack(this, channel);
		}
		else if (channel == ((DeskLayout) dataSource.layout).dcaNode) {
			return new DcaTrack(this, channel);
		}

		return null;
	}

	@Override
	public final ParamAddresses slice(final int offset, final int count) {
		return dataSource.slice(offset, count);
	}
}
