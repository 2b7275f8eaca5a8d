package lorviDex.channel13;

import lorviDex.channels3.Channel;
import lorviDex.channel14.ProcessGraph;
import lorviDex.choice.ChoiceOption;
import lorviDex.channel6.DataSource;
import lorviDex.menu.TypedKey;
import lorviDex.param.ParameterListener;
import lorviDex.send2.SendItem;
import lorviDex.sends.SendStrip;
import lorviDex.strips.ChannelStrip;
import lorviDex.skins.Ui24Layout;

/**
 * Send strip that, in matrix mode, moves activity between an aux strip and the matrix strip at the
 * same offset.
 */
public final class MatrixRouting extends SendStrip implements ParameterListener
{
	/**Key of the parameter that switches matrix mode on and off.*/
	public static TypedKey<Boolean> matrixMode=TypedKey.booleanKey("matrixMode");

	MatrixRouting(final ChannelStrip source,final ProcessGraph host)
	{
		this.source=source;
		this.host=host;
	}

	@Override
	final public ChoiceOption<SendItem>[] getChoices(final DataSource<?> source)
	{
		// Choices with no target item count as available.
		return getChoices(source,(s,targetItem)->targetItem==null||targetItem.isActive());
	}

	@Override
	public final void dataChanged(Object newObj,Object oldObj)
	{
		final boolean enabled=(Boolean)newObj;
		final Channel sourceSignal=((Ui24Layout)host.layout).mix;
		final Channel masterBus=((Ui24Layout)host.layout).matrix;
		// The offset within the aux mixes maps onto the matrix strips, e.g. aux start 34, index 36
		// and matrix start 44 give strip 46.
		final int index=source.target.index-sourceSignal.start;
		final int newIndex=masterBus.start+index;
		if(enabled)
		{
			// Exactly one of the two strips is active. The nodes are refreshed after each swap.
			host.channels[newIndex].active=true;
			source.active=false;
			host.refreshNodes();
		}
		else
		{
			host.channels[newIndex].active=false;
			source.active=true;
			host.refreshNodes();
		}
	}

	private final ChannelStrip source;
	private final ProcessGraph host;
}
