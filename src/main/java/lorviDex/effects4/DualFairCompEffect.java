/*
 * Builds a dual compressor from two FairCompEffect children that both have active switches. A
 * reads slots 0 to 6 and bus 0, B reads slots 7 to 13 and bus 1, and both are grouped under the
 * dual-channel link key.
 */
package lorviDex.effects4;

import lorviDex.links.LinkKeys;
import lorviDex.effects.EffectNode;
import lorviDex.effects.SlotNode;
import lorviDex.fxbank.EffectContext;
import lorviDex.menu.ChildListMenu;
import lorviDex.menu.ModelNode;

public final class DualFairCompEffect extends BaseEffect implements DualEffect
{
	@Override
	public final void reset()
	{
		ModelNode menu = new ChildListMenu<SlotNode>(SlotNode.class);
		EffectNode am = new FairCompEffect(host, 0, 0, true);
		am.asItem().label = "A";
		am.reset();
		menu.addChild(am, false);
		// With its switch, each FairCompEffect uses seven slots, so 7 is the first slot after A's
		// block.
		EffectNode bm = new FairCompEffect(host, 7, 1, true);
		bm.asItem().label = "B";
		bm.reset();
		menu.addChild(bm, false);
		addGroup(menu, LinkKeys.DUAL_CHANNELS);
	}
	@Override
	public final String getName3()
	{
		return "Dual Fair Comp";
	}
	@Override
	public final String getCategory()
	{
		return "Dynamics";
	}
	
	public DualFairCompEffect(EffectContext context)
	{
		super(context);
	}
	
	@Override
	public final String getDetail()
	{
		return "wing_fx_fair_sm";
	}

}
