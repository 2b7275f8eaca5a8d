/*
 * Builds a dual compressor from two UltimoComp children labelled A and B. Each child is reset
 * before it is added, and both are grouped in one menu under the dual-channel link key.
 */
package lorviDex.effects4;

import lorviDex.links.LinkKeys;
import lorviDex.effects.EffectNode;
import lorviDex.effects.SlotNode;
import lorviDex.fxbank.EffectContext;
import lorviDex.menu.ChildListMenu;
import lorviDex.menu.ModelNode;

public final class DualUltimoCompEffect extends BaseEffect implements DualEffect
{
	@Override
	public final void reset()
	{
		ModelNode menu = new ChildListMenu<SlotNode>(SlotNode.class);
		EffectNode am = new UltimoComp(host, 0, 0);
		am.asItem().label = "A";
		am.reset();
		menu.addChild(am, false);
		// B passes 6 and 1 where A passes 0 and 0.
		EffectNode bm = new UltimoComp(host, 6, 1);
		bm.asItem().label = "B";
		bm.reset();
		menu.addChild(bm, false);
		addGroup(menu, LinkKeys.DUAL_CHANNELS);
	}
	@Override
	public final String getName3()
	{
		return "Dual Ultimo Comp";
	}
	@Override
	public final String getCategory()
	{
		return "Dynamics";
	}
	
	public DualUltimoCompEffect(EffectContext context)
	{
		super(context);
	}
	
	@Override
	public final String getDetail()
	{
		return "wing_fx_76la_sm";
	}
}
