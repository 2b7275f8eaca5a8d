/*
 * Builds a dual tube stage whose reset gives channels A and B ten parameters each: drive and
 * harmonic amounts, output level, low and high cuts, and a two-band shelf of gain and frequency.
 * Both channels are grouped in a child-list menu under the dual-channel link key.
 */
package lorviDex.effects4;

import lorviDex.links.LinkKeys;
import lorviDex.effects.SlotNode;
import lorviDex.fxbank.EffectContext;
import lorviDex.menu.ChildListMenu;
import lorviDex.menu.ModelNode;

public final class DualTubeStageEffect extends BaseEffect implements DualEffect
{
	static final class TubeChannel extends SlotNode.NamedSlot
	{
		public TubeChannel(String name)
		{
			super(name);
		}
	}

	@Override
	public final void reset()
	{
		TubeChannel[] links = new TubeChannel[]
		{
				new TubeChannel("A"),
				new TubeChannel("B") };

		ModelNode menu = new ChildListMenu<SlotNode>(SlotNode.class);

		for (int i = 0; i < links.length; i++)
		{
			final TubeChannel channel = links[i];
			// each channel occupies ten consecutive parameter slots
			int base = i * 10;
			// For i = 1 the base is 10, so B's Drive is slot 10 and its Hi Freq is slot 19. The
			// two channels cover slots 0 to 19 with no gap.
			channel.addParam("drive", host.params[base].percent("Drive", 5f));
			channel.addParam("evenHar", host.params[base + 1].percent("Even Har", 2f));
			channel.addParam("oddHar", host.params[base + 2].percent("Odd Har", 2f));
			// Level and the two shelf gains use levelParam, which takes only a label, so no range
			// is set in this call.
			channel.addParam("setlevel", host.params[base + 3].levelParam("Level"));
			channel.addParam("locut", host.params[base + 4].range("Lo-Cut", 20f, 200f, 50f, true, " Hz", 1, 0f));
			channel.addParam("hicut", host.params[base + 5].range("Hi-Cut", 4f, 20f, 50f, true, " kHz", 1, 0f));
			channel.addParam("loGain", host.params[base + 6].levelParam("Lo Gain"));
			channel.addParam("loFreq", host.params[base + 7].range("Lo Freq", 50f, 400f, 50f, true, " Hz", 0, 0f));
			channel.addParam("hiGain", host.params[base + 8].levelParam("Hi Gain"));
			channel.addParam("hiFreq", host.params[base + 9].range("Hi Freq", 1f, 10f, 50f, true, " kHz", 1, 0f));
			menu.addChild(channel, false);
		}
		addGroup(menu, LinkKeys.DUAL_CHANNELS);
	}

	
	@Override
	public final String getName3()
	{
		return "Dual Tube Stage";
	}

	@Override
	public final String getCategory()
	{
		return "Distortion";
	}

	public DualTubeStageEffect(EffectContext context)
	{
		super(context);
	}

	@Override
	public final String getDetail()
	{
		return "xm32_fx_58";
	}
}
