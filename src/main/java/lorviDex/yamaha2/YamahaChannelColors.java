/*
 * Returns a new list of nine fixed channel color choices each time it is called, and the version
 * argument does not change the result. Each entry pairs a numeric index with a display name, a
 * style key and a further number.
 */
package lorviDex.yamaha2;

import lorviDex.channel6.ChannelDef;
import lorviDex.channel6.ChannelSpec;

import java.util.ArrayList;
import java.util.List;

public final class YamahaChannelColors extends ChannelSpec
{
	@Override public List<ChannelDef> getChannelDefs (int version)
	{
		List<ChannelDef> choices = new ArrayList<>();
		choices.add(new ChannelDef(0, 0, "Purple", "mixer-purple", 8));
		choices.add(new ChannelDef(1, 1, "Magenta", "mixer-magenta", 10));
		choices.add(new ChannelDef(2, 2, "Red", "mixer-red", 0));
		choices.add(new ChannelDef(3, 3, "Orange", "mixer-orange", 9));
		choices.add(new ChannelDef(4, 4, "Yellow", "mixer-yellow", 4));
		choices.add(new ChannelDef(5, 5, "Blue", "mixer-blue", 2));
		choices.add(new ChannelDef(6, 6, "Cyan", "mixer-cyan", 7));
		choices.add(new ChannelDef(7, 7, "Green", "mixer-green", 1));
		choices.add(new ChannelDef(8, 8, "Black", "mixer-black", 5));
		return choices;
	}
}
