package lorviDex.node;

import lorviDex.effects.EffectNode;
import lorviDex.layout.Layout;
import lorviDex.screen.ScreenManager;

/**
 * Picks the layout for an effect. It has a single method, so a lambda can implement it, as
 * NodeFactory does.
 */
public interface LayoutProvider {
	Layout createLayout(EffectNode channel, ScreenManager context);
}
