/*
 * Builds a two-channel dynamics effect whose reset creates two Combinator children, A with index 0
 * and B with index 1. Both children use the band factory passed to the constructor, and they are
 * grouped in one child-list menu under the dual-channel link key.
 */
package lorviDex.effects4;

import lorviDex.links.LinkKeys;
import lorviDex.effects.SlotNode;
import lorviDex.fxbank.EffectContext;
import lorviDex.menu.ChildListMenu;
import lorviDex.menu.ModelNode;

public final class DualCombinatorEffect extends BaseEffect implements DualEffect
{
	private final Combinator.BandFactory bindingType;
	public DualCombinatorEffect(EffectContext context, Combinator.BandFactory factory)
	{
		super(context);
		bindingType = factory;
	}
	@Override
	public final void reset()
	{
		ModelNode menu = new ChildListMenu<SlotNode>(SlotNode.class);
		channelA = new Combinator(host, 0, bindingType);
		channelA.asItem().label = "A";
		channelA.reset();
		menu.addChild(channelA,false);
		channelB = new Combinator(host, 1, bindingType);
		channelB.asItem().label = "B";
		channelB.reset();
		menu.addChild(channelB, false);
		addGroup(menu, LinkKeys.DUAL_CHANNELS);
	}
	@Override
	public final String getName3()
	{
		return "Dual Combinator";
	}
	@Override
	public final String getCategory()
	{
		return "Dynamics";
	}
	/**
	 * Reset replaces both fields with new instances each time it runs, so references taken before
	 * a reset no longer point at the grouped children.
	 */
	public Combinator channelA, channelB;

	@Override
	public final String getDetail()
	{
		return "xm32_fx_39";
	}
}
