/*
 * Builds a spatial effect from two StereoEnhancer children, labelled A and B and created with
 * index arguments 0 and 8. Each child is reset on its own before it is added, and both are grouped
 * in one menu under the dual-channel link key.
 */
package lorviDex.effects4;

import lorviDex.links.LinkKeys;
import lorviDex.effects.EffectNode;
import lorviDex.effects.SlotNode;
import lorviDex.fxbank.EffectContext;
import lorviDex.menu.ChildListMenu;
import lorviDex.menu.ModelNode;

public final class DualEnhancerEffect extends BaseEffect implements DualEffect
{
	@Override
	public final void reset()
	{
		ModelNode menu = new ChildListMenu<SlotNode>(SlotNode.class);
		EffectNode am = new StereoEnhancer(host, 0, false);
		am.asItem().label = "A";
		am.reset();
		menu.addChild(am, false);
		// Only the index differs between channels; the false flag is the same for both.
		EffectNode bm = new StereoEnhancer(host, 8, false);
		bm.asItem().label = "B";
		bm.reset();
		menu.addChild(bm, false);
		addGroup(menu, LinkKeys.DUAL_CHANNELS);
	}
	@Override
	public final String getName3()
	{
		return "Dual Enhancer";
	}
	@Override
	public final String getCategory()
	{
		return "Spatial";
	}
	
	public DualEnhancerEffect(EffectContext context)
	{
		super(context);
	}
	
	@Override
	public final String getDetail()
	{
		return "xm32_fx_48";
	}

}
