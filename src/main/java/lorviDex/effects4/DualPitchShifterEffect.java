/*
 * Builds a dual pitch shifter from two named slots, each holding semitone, cents, delay, gain and
 * pan. Two shared settings are bound at the effect level after the group. Each channel block is
 * six slots wide, and the one slot each block leaves free carries a shared setting.
 */
package lorviDex.effects4;

import lorviDex.links.LinkKeys;
import lorviDex.effects.SlotNode;
import lorviDex.fxbank.EffectContext;
import lorviDex.menu.ChildListMenu;
import lorviDex.menu.ModelNode;

public final class DualPitchShifterEffect extends BaseEffect implements DualEffect
{
	static final class PitchChannel extends SlotNode.NamedSlot
	{
		public PitchChannel(String n)
		{
			super(n);
		}
	}
	
	@Override
	public final void reset()
	{
		PitchChannel[] links = new PitchChannel[]
		{
				new PitchChannel("A"),
				new PitchChannel("B")
		};

		ModelNode menu = new ChildListMenu<SlotNode>(SlotNode.class);
		
		for (int i = 0; i < links.length; i++)
		{
			final PitchChannel channel = links[i];
			// each channel uses the first five of a six-slot block
			int base = i * 6;
			channel.addParam("semi", host.params[base].range("Semi", -12f, 12f, 1f, false, "", 0, 0f));
			channel.addParam("cents", host.params[base + 1].range("Cents", -50f, 50f, 1f, false, "", 0, 0f));
			channel.addParam("delay", host.params[base + 2].range("Delay", 1f, 500f, 100f, true, " ms", 1, 0f));
			channel.addParam("gain", host.params[base + 3].percent("Gain", 2f));
			channel.addParam("pan", host.params[base + 4].range("Pan", -100f, 100f, 5f, false, " %", 0, 0f));
			menu.addChild(channel, false);
		}

		addGroup(menu, LinkKeys.DUAL_CHANNELS);

		// the sixth slot of each block holds a shared setting
		addParam("mix", host.params[5].percent("Mix", 2f));
		// Hi-Cut takes slot 11, the free end of B's block, just as Mix takes slot 5 in A's; its
		// range is 2 to 20 kHz.
		addParam("hi", host.params[11].range("Hi-Cut", 2f, 20f, 50f, true, " kHz", 1, 0f));
	}

	
	@Override
	public final String getName3()
	{
		return "Dual Pitch Shifter";
	}

	@Override
	public final String getCategory()
	{
		return "Pitch";
	}
	
	public DualPitchShifterEffect(EffectContext context)
	{
		super(context);
	}

	@Override
	public final String getDetail()
	{
		return "xm32_fx_59";
	}
}
