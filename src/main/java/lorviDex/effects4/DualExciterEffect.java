/*
 * Builds a spatial effect from two StereoExciter children, labelled A and B and created with index
 * arguments 0 and 7. Each child is reset before it is added, and both are grouped in one menu
 * under the dual-channel link key.
 */
package lorviDex.effects4;

import lorviDex.links.LinkKeys;
import lorviDex.effects.EffectNode;
import lorviDex.effects.SlotNode;
import lorviDex.fxbank.EffectContext;
import lorviDex.menu.ChildListMenu;
import lorviDex.menu.ModelNode;

public final class DualExciterEffect extends BaseEffect implements DualEffect
{
	@Override
	public final void reset()
	{
		ModelNode menu = new ChildListMenu<SlotNode>(SlotNode.class);
		EffectNode am = new StereoExciter(host, 0);
		am.asItem().label = "A";
		am.reset();
		menu.addChild(am, false);
		// B's index is 7, where A's is 0.
		EffectNode bm = new StereoExciter(host, 7);
		bm.asItem().label = "B";
		bm.reset();
		menu.addChild(bm, false);
		addGroup(menu, LinkKeys.DUAL_CHANNELS);
	}
	@Override
	public final String getName3()
	{
		return "Dual Exciter";
	}
	@Override
	public final String getCategory()
	{
		return "Spatial";
	}
	
	public DualExciterEffect(EffectContext context)
	{
		super(context);
	}
	
	@Override
	public final String getDetail()
	{
		return "xm32_fx_50";
	}

}
