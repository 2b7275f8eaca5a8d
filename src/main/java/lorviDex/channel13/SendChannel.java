/*
 * Creates the SendItem for one position of a target bus, choosing the key prefix, the index and
 * which settings exist from the bus id: id 5 shares one integer parameter across all positions,
 * the others get mute, level and tap settings, with pan for all but id 2.
 */
package lorviDex.channel13;

import lorviDex.channels3.Channel;
import lorviDex.derived.BooleanMapping;
import lorviDex.derived.IndexedParam;
import lorviDex.wrap.ParamWrapper;
import lorviDex.derived.Table;
import lorviDex.param.Parameter;
import lorviDex.routing15.ChannelNode;
import lorviDex.send2.SendItem;
import lorviDex.send2.SendItemFactory;

/**Binds the parameters of the sends from a channel node to one bus.*/
final public class SendChannel extends SendItemFactory<ChannelNode>
{
	/**Creates an instance of this class for the given target channel.*/
	public SendChannel(ChannelNode node,Channel channel)
	{
		super(node,channel);
	}

	Parameter<Integer> subgroupVca;

	@Override
	public final SendItem getItem(int targetIndex)
	{
		final String prefix=node.prefix+
			(
				bus.id==4?"aux.":
				bus.id==7?"mtx.":
				bus.id==2?"fx.":
				bus.id==5?"subgroup":
				null
			);

		//A negative start counts downward:
		final int index=bus.start<0?bus.start-targetIndex:bus.start+targetIndex;
		final SendItem item=new SendItem(index);

		if(bus.id==5)
		{
			// Created on the first call and reused by later calls on this factory; its key is the
			// prefix itself.
			if(subgroupVca==null)
			{
				subgroupVca=params.create(prefix,-1);
				node.registry.register(subgroupVca);
			}

			item.setOn(new IndexedParam(subgroupVca,targetIndex,-1));
		}
		else
		{
			// Keys append the position to the prefix, e.g. "aux." with position 2 gives prefix
			// plus "aux.2.mute".
			final Parameter<Boolean> mute=params.create(prefix+targetIndex+".mute",false);
			item.setOn(new ParamWrapper<>(mute));
			node.registry.register(mute);

			if(bus.id!=2)
			{
				final Parameter<Float> pan=params.create(prefix+targetIndex+".pan",0.5f,constants.pan);
				item.setPan(pan);
				node.registry.register(pan);
			}

			final Parameter<Float> level=params.create(prefix+targetIndex+".value",0.0f,constants.mix);
			item.setLevel(level);
			node.registry.register(level);

			if(bus.id==7)
			{
				final Parameter<Boolean> mode=params.create(prefix+targetIndex+".postproc",false);
				node.registry.register(mode);
				item.setTap(new BooleanMapping
				(	mode,1,0,
					()->constants.get("sndTapProc")
				));
			}
			else if(bus.id==2)
			{
				final Parameter<Boolean> mode=params.create(prefix+targetIndex+".post",true);
				node.registry.register(mode);
				item.setTap(new BooleanMapping
				(	mode,1,0,
					()->constants.get("sndTap")
				));
			}
			else
			{
				final Parameter<Boolean> mode=params.create(prefix+targetIndex+".post",false);
				node.registry.register(mode);
				final Parameter<Boolean> processing=params.create(prefix+targetIndex+".postproc",false);
				node.registry.register(processing);
				// The two flags pick a row, post and postproc giving 0 to 3 as false/false,
				// false/true, true/false, true/true, so both true maps to 3.
				item.setTap(new Table
				(	new Parameter[]{mode,processing},
					new Table.Row[]
					{
						new Table.Row(new boolean[]{false,false},0),
						new Table.Row(new boolean[]{false,true},1),
						new Table.Row(new boolean[]{true,false},2),
						new Table.Row(new boolean[]{true,true},3)
					},
					constants.get("sndTapPrePost")
				));
			}
		}
		return item;
	}

}
