/*
 * Builds a two-channel guitar amp whose reset fills two named slots, A and B, each with eight
 * knobs and a cabinet toggle, then groups them under the dual-channel link key. The slots are
 * created fresh on every reset.
 */
package lorviDex.effects4;

import lorviDex.links.LinkKeys;
import lorviDex.effects.SlotNode;
import lorviDex.fxbank.EffectContext;
import lorviDex.menu.ChildListMenu;
import lorviDex.menu.ModelNode;

public final class DualGuitarAmpEffect extends BaseEffect implements DualEffect
{
	/**
	 * An empty subclass of NamedSlot that only forwards the channel label to its superclass.
	 */
	static final class GuitarChannel extends SlotNode.NamedSlot
	{
		public GuitarChannel(String name)
		{
			super(name);
		}
	}

	@Override
	public final void reset()
	{
		GuitarChannel[] links = new GuitarChannel[]
		{
				new GuitarChannel("A"),
				new GuitarChannel("B") };

		ModelNode menu = new ChildListMenu<SlotNode>(SlotNode.class);

		for (int i = 0; i < links.length; i++)
		{
			final GuitarChannel channel = links[i];
			// each channel occupies nine consecutive parameter slots
			int base = i * 9;
			// For i = 1 the base is 9, so B's Preamp is slot 9 and its Cabinet is slot 17.
			// Together the two channels take slots 0 to 17 with no gap.
			channel.addParam("preamp", host.params[base].knob("Preamp"));
			channel.addParam("buzz", host.params[base + 1].knob("Buzz"));
			channel.addParam("punch", host.params[base + 2].knob("Punch"));
			channel.addParam("crunch", host.params[base + 3].knob("Crunch"));
			channel.addParam("drive", host.params[base + 4].knob("Drive"));
			channel.addParam("level", host.params[base + 5].knob("Level"));
			channel.addParam("low", host.params[base + 6].knob("Low"));
			channel.addParam("high", host.params[base + 7].knob("High"));
			channel.addParam("cabinet", host.params[base + 8].toggle("Cabinet"));
			menu.addChild(channel, false);
		}

		addGroup(menu, LinkKeys.DUAL_CHANNELS);
	}

	
	@Override
	public final String getName3()
	{
		return "Dual Guitar Amp";
	}

	@Override
	public final String getCategory()
	{
		return "Guitar";
	}

	public DualGuitarAmpEffect(EffectContext context)
	{
		super(context);
	}

	@Override
	public final String getDetail()
	{
		return "xm32_fx_55";
	}
}
