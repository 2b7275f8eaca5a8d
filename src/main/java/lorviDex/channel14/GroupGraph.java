/*
 * Specializes ChannelGraph for a group device: a Ui16Layout for both layout and mixer, a GroupHook
 * added before the normal start sequence, and a switch that toggles the last two output strips and
 * then rebuilds routing.
 */
package lorviDex.channel14;

import lorviDex.channel6.MixerBase;
import lorviDex.devices.GroupDevice;
import lorviDex.hooks.GroupHook;
import lorviDex.channels3.Channel;
import lorviDex.session.Context;
import lorviDex.skins.Ui16Layout;
import lorviDex.skins.Ui24Layout;
import lorviDex.track.Track;
import lorviDex.tracks.BusTrack;
import lorviDex.tracks.ChannelTrack;

public final class GroupGraph extends ChannelGraph
{
	public GroupGraph(final GroupDevice dev)
	{
		super(dev);
	}

	@Override
	protected final Ui24Layout createLayout()
	{
		return new Ui16Layout();
	}

	@Override
	public final Track[] createTracks()
	{
		return new Track[]{new ChannelTrack(this),
				new BusTrack(this)};
	}

	@Override
	public final void start(final Context s)
	{
		// The hook is added before super.start, so it is already in the list when ProcessGraph's
		// start logic runs.
		hooks.add(new GroupHook(this));
		super.start(s);
	}

	public final void setTailBypass(final boolean activate)
	{
		// Switches the last two strips of the output line.
		Channel line = ((Ui24Layout)layout).outputs;
		// For an output line starting at 16 with width 8, strips 22 and 23 change; routing is
		// recomputed and listeners are notified only after both are set.
		strips[line.start + line.width - 2].active = activate;
		strips[line.start + line.width - 1].active = activate;
		updateRouting();
		fireChanged();
	}

	@Override
	public final MixerBase createMixer()
	{
		return new Ui16Layout();
	}
}
