/*
 * Keeps a channel strip stereo-linked with a neighbour through a stored stereoIndex: -1 when
 * unlinked, 0 on the strip that opens the pair and 1 on its partner. The device's active switch is
 * a StereoIndexSync view of that index; switching it writes the partner's index and returns this
 * strip's own. Index changes reach dataChanged, and only the strip at 0 opens the Session that
 * syncs settings with the next strip.
 */
package lorviDex.channel13;

import lorviDex.adapter.ValueAdapter;
import lorviDex.dynamics2.ParamIds;
import lorviDex.dynamics2.LinkDevice;
import lorviDex.link.Session;
import lorviDex.link.SessionState;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.routing15.ChannelNode;
import lorviDex.strips.ChannelStrip;
import lorviDex.util.Pair;

public class StereoLink extends LinkDevice implements ParameterListener
{
	public final Parameter<Integer> stereoIndex;
	public StereoLink(ChannelNode node)
	{
		super(node);
		// Last index of the node's channel range, e.g. start 8 and width 8 give 15.
		maxIndex=node.channel.start+node.channel.width-1;
		stereoIndex=source.params.create(node.prefix+"stereoIndex",-1);
		node.registry.register(stereoIndex);
		stereoIndex.addListener(this);

		setActive(new StereoIndexSync(stereoIndex));
	}

	@Override
	final public Pair<ChannelStrip,ChannelStrip> getPortPair()
	{
		final ChannelStrip nextStrip=nextStrip();
		if(nextStrip!=null) return new Pair<>(getStrip(),nextStrip);
		//Without a next strip, the previous strip forms the pair:
		else return new Pair<>(previousStrip(),getStrip());
	}

	@Override
	public void dataChanged(final Object newObj,final Object oldObj)
	{
		updateLinkState((Integer)newObj);
	}

	public boolean linked=false;

	protected Session linkController;

	public final void updateLinkState(final Integer state)
	{
		final ChannelStrip strip=getStrip();

		// Only index 0 opens a session, after closing any earlier one; index 1 does nothing here
		// since the partner at 0 owns it, and -1 closes this strip's session.
		if(state==0)
		{
			final ChannelStrip nextStrip=nextStrip();
			if(nextStrip==null) return;

			if(linkController!=null)linkController.close();
			//Items of type 14 or 10, and the listed keys, are excluded from linking:
			linkController=new Session(source,strip,nextStrip,new SessionState(),(strName,param)->
			{
				final int type=param.getCategory();
				if(type==14||type==10) return true;
				if(strName.endsWith(ParamIds.Linking.EXCLUDED.name)) return true;
				if(strName.endsWith(ParamIds.FX.send.name)) return true;
				if(strName.equals("preamp."+ParamIds.Gain.KEY.name)) return true;
				return false;
			});
			linkController.start();
			linkController.link(true,true);
			linkController.setActive(true);
			return;
		}

		if(state==-1&&linkController!=null)
		{
			linkController.close();
			linkController=null;
		}
	}

	protected ChannelStrip getStrip() {return strip;}

	protected final ChannelStrip nextStrip()
	{
		final ChannelStrip strip=getStrip();
		final int stripIndex=strip.target.index;

		// In a group of type 1 an odd index cannot open a pair, e.g. index 3 returns null while
		// index 2 returns strip 3.
		if
		(	strip.target.group.type==1&&
			stripIndex%2!=0
		) return null;
		if(stripIndex==maxIndex) return null;
		return source.channels[stripIndex+1];
	}

	protected final ChannelStrip previousStrip()
	{
		final ChannelStrip strip=getStrip();
		final int stripIndex=strip.target.index;
		if(stripIndex==strip.target.group.start) return null;
		return source.channels[stripIndex-1];
	}

	private final int maxIndex;


	/**Maps the stereoIndex to an on/off state and, when switched, updates the stereoIndex of the
		paired strip.*/
	final class StereoIndexSync extends ValueAdapter
	{
		public StereoIndexSync(Parameter<Integer> source)
		{
			super(source);
		}

		static private boolean isEnabled(ChannelStrip strip) {return strip.link.active.get().booleanValue();}

		@Override
		public final Object fromSource(Object b)
		{
			return ((Integer)b)!=-1;
		}

		@Override
		public final Object toSource(final Object a)
		{
			// Pairs with the next strip when there is one, else with the previous; the partner's
			// index is set before this strip's value is returned, and -1 is returned when no
			// partner exists or it is already linked.
			if((Boolean)a) //On Enable
			{
				final ChannelStrip nextStrip=StereoLink.this.nextStrip();
				if(nextStrip==null)//If last channel
				{
					final ChannelStrip previousStrip=StereoLink.this.previousStrip();
					if(previousStrip==null) return -1;
					else
					{
						if(isEnabled(previousStrip)) return -1;
						else
						{
							((StereoLink)previousStrip.link).stereoIndex.set(0,this);
							return 1;
						}
					}
				}
				else
				{
					if(isEnabled(nextStrip)) return -1;
					else
					{
						((StereoLink)nextStrip.link).stereoIndex.set(1,this);
						return 0;
					}
				}
			}
			else//On disable
			{
				// The partner is found from this strip's current index and reset to -1 before this
				// one also becomes -1.
				final int index=StereoLink.this.stereoIndex.get();
				if(index==-1) return -1;
				else
				{
					ChannelStrip pairedChannel=null;
					if(index==0) pairedChannel=StereoLink.this.nextStrip();
					else if(index==1) pairedChannel=StereoLink.this.previousStrip();
					if(pairedChannel==null) return -1;
					else
					{
						((StereoLink)pairedChannel.link).stereoIndex.set(-1,this);
						return -1;
					}
				}
			}
		}

	}

}
