/*
 * Builds the MatrixRouting send strip of a channel node, either by reusing the parent's send
 * controls for a matrix channel with count 1 or by creating its own level, mute and pan, optional
 * exclude and matrix flags, and one send item per slot position.
 */
package lorviDex.channel13;

import lorviDex.channels3.ChannelSlot;
import lorviDex.channel14.ProcessGraph;
import lorviDex.wrap.ParamWrapper;
import lorviDex.param.Parameter;
import lorviDex.routing15.ChannelNode;
import lorviDex.send2.ChannelStripBuilder;
import lorviDex.send2.SendItem;
import lorviDex.send2.SendItemFactory;
import lorviDex.sends.SendStrip;

import java.util.ArrayList;
import java.util.List;

/**Builds the send strip of a channel node.*/
public final class RouteBuilder extends ChannelStripBuilder<ChannelNode>
{
	/**
	 * Must be set before create for the matrix-mode parameter to be made.
	 */
	public boolean matrixEnabled;

	public RouteBuilder(ChannelNode node)
	{
		super(node);
	}

	@Override
	final public SendStrip create()
	{
		final MatrixRouting strip=new MatrixRouting(node.result,(ProcessGraph)graph);
		// Matrix channels with other counts fall through and get their own parameters.
		if(node.channel.type==6&&node.count==1)
		{
			//A matrix channel with index 1 takes over the controls of its parent's sends:
			final SendStrip sendsStrip=(SendStrip)node.previous.main;
			strip.setMute(sendsStrip.on);
			strip.setLevel(sendsStrip.fader);
			strip.setPan(sendsStrip.pan);
			strip.sends=sendsStrip.sends;
			return strip;
		}

		{
			final Parameter mix=params.create(node.prefix+"mix",0.0f,constants.mix);
			strip.setLevel(mix);
			registry.register(mix);
		}

		{
			final Parameter<Boolean> mute=params.create(node.prefix+"mute",false);
			registry.register(mute);
			strip.setMute(new ParamWrapper<>(mute));
		}

		{
			final Parameter mix=params.create(node.prefix+"pan",0.5f,constants.pan);
			strip.setPan(mix);
			registry.register(mix);
		}

		if(skipStereo)
		{
			final Parameter<Boolean> exclude=params.create(node.prefix+"exclude",false);
			registry.register(exclude);
			strip.setExclude(new ParamWrapper<>(exclude));
		}

		if(matrixEnabled)
		{
			final Parameter<Boolean> matrix=params.create(node.prefix+"matrix",false);
			registry.register(matrix);
			// The strip listens to its own matrix flag, so switching it makes
			// MatrixRouting.dataChanged move activity between the aux and matrix strips.
			strip.bind(MatrixRouting.matrixMode,matrix).setCheckable(false).order=2;
			matrix.addListener(strip);
		}

		final List<SendItem> destinations=new ArrayList<>();
		//One send item for each position of each slot:
		for(final ChannelSlot slot:node.channel.slots)
		{
			// A new SendChannel per slot, so a slot of width 6 and one of width 4 give ten items
			// in slot order.
			final SendItemFactory factory=new SendChannel(node,slot.channel);

			for(int i=0;i<slot.getWidth();i++)
				destinations.add(factory.getItem(i));
		}

		strip.sends=destinations.toArray(new SendItem[0]);
		return strip;
	}
}
