/*
 * Builds a strip with no sections of its own: every create method but createInitialState returns
 * null. In finishNode it takes over the sections of a peer strip in the mix range of the node
 * array and shares them by reference. It keeps its own route target, gets a separate body with a
 * new name, and is marked inactive.
 */
package lorviDex.routing15;

import lorviDex.band.BandGroup;
import lorviDex.pipeline.StageBuilder;
import lorviDex.channel13.ChannelName;
import lorviDex.channel14.ProcessGraph;
import lorviDex.channel6.MicSettings;
import lorviDex.control.BandShape;
import lorviDex.control.Control;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.dynamics2.ParamIds;
import lorviDex.send2.ChannelStripBuilder;
import lorviDex.channels3.Channel;
import lorviDex.skins.Ui24Layout;
import lorviDex.param.Parameter;
import lorviDex.strips.ChannelStrip;
import lorviDex.strips.RouteTarget;
import lorviDex.values.ParamConstant;

public final class SoloChannelNode extends StageBuilder<ProcessGraph>
{
	public SoloChannelNode(ChannelFactory context, Channel c)
	{
		super(context, c);
	}

	@Override
	public final void finishNode(int slot, ChannelStrip node, ChannelStrip[] nodes)
	{
		super.finishNode(slot, node, nodes);
		// The peer is at the same slot shifted by the mix block's start, so slot 2 with mix.start
		// 40 reads nodes[42]. It must already be in the array, and the layout must be a
		// Ui24Layout.
		ChannelStrip peer = nodes[slot+((Ui24Layout) super.node.layout).mix.start];

		// Take over the peer strip's state, keeping this strip's own route
		RouteTarget route = node.target;
		// The device list is emptied and refilled rather than replaced, so anything holding this
		// strip's list sees the peer's devices.
		node.devices.getValue().clear();
		node.devices.getValue().addAll(peer.devices.getValue());
		node.config = peer.config;
		node.config = peer.config;
		node.main = peer.main;
		node.gate = peer.gate;
		node.dynamics = peer.dynamics;
		node.eq1 = peer.eq1;
		node.eq2 = peer.eq2;
		node.ampSettings = peer.ampSettings;
		node.channelGroup = peer.channelGroup;
		node.preamp = peer.preamp;
		node.link = peer.link;
		node.enabledState = peer.enabledState;
		node.insert = peer.insert;
		node.sendRouting = peer.sendRouting;
		node.sendRoutingPost = peer.sendRoutingPost;
		node.returnRouting = peer.returnRouting;
		node.returnRoutingPost = peer.returnRoutingPost;
		node.target = peer.target;
		// Restores the saved route, so this strip keeps its own target.
		node.target = route;

		ChannelName body = (ChannelName) node.config;
		// A separate body lets the name set below change only this strip, not the body shared with
		// the peer. The new body carries over mode, the source when present, attached mic settings
		// and color.
		ChannelName copy = new ChannelName();
		copy.mode = body.mode;
		if (body.getSource() != null) copy.setSource(body.getSource());
		MicSettings mic;
		if ((mic = (MicSettings) body.child(ParamIds.Keys.MIC)) != null)
			copy.attach(mic, ParamIds.Keys.MIC);
		copy.setColor(body.colorItem);
		node.setConfig(copy);
		node.config.setName(new ParamConstant<String>(peer.config.title.getWrapped(), target.shortName+" "+label));
		node.active = false;
	}

	@Override
	public final Parameter<Boolean> createEnabledGate()
	{
		return null;
	}

	@Override
	public final ControlGroup createBody()
	{
		return null;
	}

	@Override
	public final DynamicsDevice createRaw()
	{
		return null;
	}

	@Override
	public final ChannelStripBuilder<?> createHeader()
	{
		return null;
	}

	@Override
	public final Control createInput()
	{
		return null;
	}

	@Override
	public final Control createLayer()
	{
		return null;
	}

	@Override
	public final BandGroup createLayout()
	{
		return null;
	}

	@Override
	public final BandShape createCondition()
	{
		return null;
	}

	@Override
	public final LevelPanBase createDelay()
	{
		return null;
	}

	@Override
	public final ChannelStrip createInitialState()
	{
		return new ChannelStrip.Mono();
	}

	@Override
	public final ChannelGroup createGroups()
	{
		return null;
	}
}
