/*
 * Builds a dual EQ whose reset gives channels A and B eleven parameters each: an active toggle,
 * gain, low boost and attenuation with a chosen frequency, high width, boost and attenuation with
 * a chosen frequency, an attenuation-frequency choice and a transformer toggle. The channels are
 * grouped under the dual-channel link key.
 */
package lorviDex.effects4;

import lorviDex.links.LinkKeys;
import lorviDex.effects.SlotNode;
import lorviDex.fxbank.EffectContext;
import lorviDex.menu.ChildListMenu;
import lorviDex.menu.ModelNode;

public final class DualXtecEq1Effect extends BaseEffect implements DualEffect
{
	static final class Eq1Channel extends SlotNode.NamedSlot
	{
		public Eq1Channel(String n)
		{
			super(n);
		}
	}
	
	@Override
	public final void reset()
	{
		Eq1Channel[] links = new Eq1Channel[]
		{
				new Eq1Channel("A"),
				new Eq1Channel("B")
		};

		ModelNode menu = new ChildListMenu<SlotNode>(SlotNode.class);
		
		for (int i = 0; i < links.length; i++)
		{
			final Eq1Channel channel = links[i];

			// each channel occupies eleven consecutive parameter slots
			int base = i * 11;
			// For i = 1 the base is 11, so B's Active is slot 11 and its Transformer is slot 21.
			// Together the channels cover slots 0 to 21.
			channel.addParam("active", host.params[base].toggle("Active"));
			// Gain runs from -12 to 12 dB in 0.5 steps, while the boost, width and attenuation
			// amounts all run from 0 to 10 in 0.1 steps.
			channel.addParam("gain", host.params[base + 1].range("Gain", -12f, 12f, 0.5f, false, " dB", 1, 0f));
			channel.addParam("loboost", host.params[base + 2].range("Lo Boost", 0f, 10f, 0.1f, false, "", 1, 0f));
			// Each option list is fixed per call: four low frequencies here, with seven high
			// frequencies and three attenuation choices further down.
			channel.addParam("lofreq", host.params[base + 3].options("Lo Freq", new String[]
			{
					"20", "30", "60", "100"
			}));
			channel.addParam("loatt", host.params[base + 4].range("Lo Att", 0f, 10f, 0.1f, false, "", 1, 0f));
			channel.addParam("hiwidth", host.params[base + 5].range("Hi Width", 0f, 10f, 0.1f, false, "", 1, 0f));
			channel.addParam("hiboost", host.params[base + 6].range("Hi Boost", 0f, 10f, 0.1f, false, "", 1, 0f));
			channel.addParam("hifreq", host.params[base + 7].options("Hi Freq", new String[]
			{
					"3k", "4k", "5k", "8k", "10k", "12k", "16k"
			}));
			channel.addParam("hiatt", host.params[base + 8].range("Hi Att", 0f, 10f, 0.1f, false, "", 1, 0f));
			channel.addParam("attselect", host.params[base + 9].options("Att Select", new String[]
			{
				"5k", "10k", "20k"
			}));
			channel.addParam("transformer", host.params[base + 10].toggle("Transformer"));
			menu.addChild(channel, false);
		}
		addGroup(menu, LinkKeys.DUAL_CHANNELS);
	}

	@Override
	public final String getName3()
	{
		return "Dual Xtec EQ1";
	}

	@Override
	public final String getCategory()
	{
		return "EQ";
	}
	
	public DualXtecEq1Effect(EffectContext context)
	{
		super(context);
	}
	
	@Override
	public final String getDetail()
	{
		return "xm32_fx_33";
	}

}
