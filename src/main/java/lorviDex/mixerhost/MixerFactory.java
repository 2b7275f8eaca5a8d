/*
 * Host adapter built around an SqPlugin. It creates a MixAccessPanel as the controller for a
 * screen, and a MixerPresenter, which in turn supplies ModuleFactory, as the node factory for a
 * game state.
 */
package lorviDex.mixerhost;

import lorviDex.mixerui.MixerPresenter;
import lorviDex.mixer4.MixAccessPanel;
import lorviDex.screen.ScreenManager;
import lorviDex.sqmixer.SqPlugin;
import lorviDex.node.NodeFactory;
import lorviDex.state.GameState;
import lorviDex.model4.HostAdapter;

public final class MixerFactory extends HostAdapter
{
    public MixerFactory()
    {
        super(new SqPlugin());
    }

    @Override
    public final MixAccessPanel createController(ScreenManager screenManager)
    {
        return new MixAccessPanel(screenManager);
    }

    @Override
    public final NodeFactory createPanel(GameState gameState)
    {
        return new MixerPresenter(gameState);
    }
}
