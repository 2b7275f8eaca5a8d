/*
 * Builds a dual EQ whose reset gives channels A and B nine parameters each: active and transformer
 * toggles, overall gain, and low boost, mid cut and high boost amounts, each paired with a
 * frequency picked from a fixed list. The channels are grouped under the dual-channel link key.
 */
package lorviDex.effects4;

import lorviDex.links.LinkKeys;
import lorviDex.effects.SlotNode;
import lorviDex.fxbank.EffectContext;
import lorviDex.menu.ChildListMenu;
import lorviDex.menu.ModelNode;

public final class DualXtecEq5Effect extends BaseEffect implements DualEffect
{
	static final class Eq5Channel extends SlotNode.NamedSlot
	{
		public Eq5Channel(String n)
		{
			super(n);
		}
	}
	
	@Override
	public final void reset()
	{
		Eq5Channel[] links = new Eq5Channel[]
		{
				new Eq5Channel("A"),
				new Eq5Channel("B")
		};

		ModelNode menu = new ChildListMenu<SlotNode>(SlotNode.class);
		
		for (int i = 0; i < links.length; i++)
		{
			final Eq5Channel channel = links[i];
			
			// each channel occupies nine consecutive parameter slots
			int base = i * 9;
			channel.addParam("active", host.params[base].toggle("Active"));
			channel.addParam("gain", host.params[base + 1].range("Gain", -12f, 12f, 0.5f, false, " dB", 1, 0f));
			channel.addParam("lofreq", host.params[base + 2].options("Lo Freq", new String[]
			{
					"200", "300", "500", "700", "1000"
			}));
			channel.addParam("loboost", host.params[base + 3].range("Lo Boost", 0f, 10f, 0.1f, false, "", 1, 0f));
			// The mid list has eleven entries: the first four are written like the low list's
			// values and the rest like the high list's.
			channel.addParam("midfreq", host.params[base + 4].options("Mid Freq", new String[]
			{
					"200", "300", "500", "700", "1", "1.5", "2", "3", "4", "5", "7" }));
			channel.addParam("midcut", host.params[base + 5].range("Mid Cut", 0f, 10f, 0.1f, false, "", 1, 0f));
			channel.addParam("hifreq", host.params[base + 6].options("Hi Freq", new String[]
			{
					"1.5", "2", "3", "4", "5" }));
			channel.addParam("hiboost", host.params[base + 7].range("Hi Boost", 0f, 10f, 0.1f, false, "", 1, 0f));
			channel.addParam("transformer", host.params[base + 8].toggle("Transformer"));
			menu.addChild(channel, false);
		}
		addGroup(menu, LinkKeys.DUAL_CHANNELS);
	}

	
	@Override
	public final String getName3()
	{
		return "Dual Xtec EQ5";
	}

	@Override
	public final String getCategory()
	{
		return "EQ";
	}
	
	public DualXtecEq5Effect(EffectContext context)
	{
		super(context);
	}
	
	@Override
	public final String getDetail()
	{
		// Returns the same detail string as the EQ1 variant.
		return "xm32_fx_33";
	}

}
