/*
 * Maps an effect node to the layout container shown for it on a given screen.
 */
package lorviDex.node;

import lorviDex.effects.EffectNode;
import lorviDex.layout.Container;
import lorviDex.screen.ScreenManager;

public interface LayoutProvider {
	Container createLayout(EffectNode channel, ScreenManager context);
}
