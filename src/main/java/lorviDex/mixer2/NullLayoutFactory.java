/*
 * Layout provider that returns null for every effect node and screen, so it never supplies a
 * layout.
 */
package lorviDex.mixer2;

import lorviDex.effects.EffectNode;
import lorviDex.layout.Container;
import lorviDex.node.LayoutProvider;
import lorviDex.screen.ScreenManager;

public final class NullLayoutFactory implements LayoutProvider
{
	@Override
	public final Container createLayout( EffectNode node, ScreenManager screen )
	{
		return null;
	}

}
