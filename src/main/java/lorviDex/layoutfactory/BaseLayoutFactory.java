package lorviDex.layoutfactory;

import lorviDex.effects.EffectNode;
import lorviDex.layout.Container;
import lorviDex.node.LayoutProvider;
import lorviDex.screen.ScreenManager;

/**
 * Base of the effect layout factories that pick layouts by effect type: it has a layout for no
 * effect, so subclasses handle their own types and fall back on this one.
 */
public class BaseLayoutFactory implements LayoutProvider {

    /** Null: the effect has no layout of its own here. */
    @Override
    public Container createLayout(EffectNode effect, ScreenManager screen) {
        return null;
    }
}
