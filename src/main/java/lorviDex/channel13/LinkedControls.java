/*
 * Links the dynamics and EQ settings of a channel strip with those of the strip at the next index.
 * Each of two stored flags, both default true, has its own listener; when a flag becomes true the
 * listener closes its previous Session and opens a new one over the strip pair, and when it
 * becomes false it only closes it. The listener also acts as the item filter, so each Session
 * covers one category of menu items.
 */
package lorviDex.channel13;

import lorviDex.channel6.DataSource;
import lorviDex.dynamics2.LinkDevice;
import lorviDex.itemtree.MenuItem;
import lorviDex.link.Session;
import lorviDex.link.SessionState;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.routing15.ChannelNode;
import lorviDex.strips.ChannelStrip;
import lorviDex.strips.ItemFilter;
import lorviDex.util.Pair;

/**Links the dynamics and the EQ of a channel strip with those of the following strip.*/
public final class LinkedControls extends LinkDevice
{
	public LinkedControls(ChannelNode node)
	{
		this.source=node.graph;
		strip=node.result;

		dynLinked=node.graph.params.create(node.prefix+"dyn.linked",true);
		node.registry.register(dynLinked);
		dynLinked.addListener(new DynLinkListener());

		eqLinked=node.graph.params.create(node.prefix+"eq.linked",true);
		node.registry.register(eqLinked);
		eqLinked.addListener(new EqLinkListener());
		// Only eqLinked becomes the device's active state; dynLinked works through its listener
		// alone.
		setActive(eqLinked);
	}

	@Override
	final public Pair<ChannelStrip,ChannelStrip> getPortPair()
	{
		final ChannelStrip other=source.channels[strip.target.index+1];
		return new Pair<>(strip,other);
	}

	private final Parameter<Boolean> dynLinked;
	private final Parameter<Boolean> eqLinked;

	private final DataSource<?> source;
	private final ChannelStrip strip;

	class DynLinkListener implements ParameterListener,ItemFilter
	{
		@Override
		public boolean excludeItem(final String path,final MenuItem info)
		{
			if(info.getCategory()!=5) return true;
			else return false;
		}

		@Override
		public void dataChanged(final Object newObj,final Object oldObj)
		{
			final Boolean active=(Boolean)newObj;
			// A running session is closed first, so one listener never keeps two sessions open.
			if(controller!=null){controller.close(); controller=null;}

			if(active)
			{
				final Pair<ChannelStrip,ChannelStrip> pair=getPortPair();
				controller=new Session(source,pair.first,pair.second,new SessionState(),this);
				controller.start();
				controller.link(true,true);
				controller.setActive(true);
			}
		}

		Session controller;
	}

	final class EqLinkListener extends DynLinkListener
	{
		@Override
		final public boolean excludeItem(String path,MenuItem info)
		{
			if(info.getCategory()!=4) return true;
			else return false;
		}
	}
}
