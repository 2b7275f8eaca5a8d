/*
 * Binding created by InputMapBase.createBinding. It copies every group that buildInputList returns
 * for the view's first strip, and reports the mixer's input channel as its only channel.
 */
package lorviDex.inputmap;

import lorviDex.binding.BindingBase;
import lorviDex.channel6.DataSource;
import lorviDex.channels3.Channel;
import lorviDex.options.OptionGroup;
import lorviDex.context.Context;

public final class InputRouting extends BindingBase
{
	public InputRouting(DataSource<?> viewSource, Context viewContext, InputMapBase routing)
	{
		super(viewSource, viewContext, 1);

		// Maps whose buildInputList returns null also return null from createBinding, so they do
		// not reach this loop through createBinding.
		for(OptionGroup group : routing.buildInputList(viewSource.strips[0])) addGroup(group);
	}

	@Override public final Channel[] getChannels()
	{
		return new Channel[] { device.mixer.input };
	}
}
