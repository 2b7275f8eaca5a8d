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
 * Send strip that, in matrix mode, moves activity between a main strip and the input strip at the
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
		final Channel sourceSignal=((Ui24Layout)host.layout).main;
		final Channel masterBus=((Ui24Layout)host.layout).input;
		// The offset within main maps onto input, e.g. main start 40, index 42 and input start 0
		// give channel 2.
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
