/*
 * Sixteen-input map that keeps InputMapSixteen's fixed groups but returns null from createBinding
 * instead of an InputRouting.
 */
package lorviDex.inputmap;

import lorviDex.binding.Binding;
import lorviDex.channel6.DataSource;
import lorviDex.context.Context;

public final class InputMapBasic extends InputMapSixteen
{
	@Override public final Binding createBinding(DataSource<?> viewSource, Context viewContext)
	{
		return null;
	}
}
