/*
 * Picks an effect's layout view by the node's runtime type, checked in order: de-esser, dynamic EQ
 * and multiband pages each get their own layout, and every other node goes to the base
 * LayoutFactory.
 */
package lorviDex.mixerui;

import lorviDex.processors.DeEsserLayout;
import lorviDex.processors.DynEqLayout;
import lorviDex.processors.MultiBandLayout;
import lorviDex.layout.LayoutView;
import lorviDex.screen.ScreenManager;
import lorviDex.dynamics5.DeEsserPage;
import lorviDex.dynamics5.DynEqPage;
import lorviDex.dynamics5.MultiBandDynamics;
import lorviDex.effects.EffectNode;
import lorviDex.quDriveScene.LayoutFactory;

/** Mixer extension of the LayoutFactory class.
 */
public class MixerLayoutFactory extends LayoutFactory
{
	/** Creates a view for an arbitrary effect.
	 */
	@Override
	public LayoutView createLayout(EffectNode node, ScreenManager screenManager)
	{
		if (node instanceof DeEsserPage)
			return new DeEsserLayout(screenManager);
		if (node instanceof DynEqPage)
			return new DynEqLayout(screenManager);
		if (node instanceof MultiBandDynamics)
			return new MultiBandLayout(screenManager);
		// Reached only when none of the three type checks matched.
		return super.createLayout(node, screenManager);

	}
}
