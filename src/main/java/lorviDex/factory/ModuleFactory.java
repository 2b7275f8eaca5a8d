/*
 * A host adapter for an AllenHeathConsole that supplies the Qu-specific parts. These are
 * ModuleActions as both view and action registry, QuAccessPanel as controller, and
 * QuDriveModuleFactory as the node factory.
 */
package lorviDex.factory;

import lorviDex.mixer4.MixAccessPanel;
import lorviDex.appactions.AppActions;
import lorviDex.context.Context;
import lorviDex.model4.HostAdapter;
import lorviDex.ahconsole.AllenHeathConsole;
import lorviDex.moduleActions.ModuleActions;
import lorviDex.node.NodeFactory;
import lorviDex.quDriveScene.QuDriveModuleFactory;
import lorviDex.quPanels.QuAccessPanel;
import lorviDex.registry.ActionRegistry;
import lorviDex.screen.ScreenManager;
import lorviDex.state.GameState;

public final class ModuleFactory extends HostAdapter {
    public ModuleFactory() {
        super(new AllenHeathConsole());
    }

    @Override
    public final AppActions createView(Context context) {
        return new ModuleActions(context);
    }

    @Override
    public final MixAccessPanel createController(ScreenManager manager) {
        return new QuAccessPanel(manager);
    }

    @Override
    public final NodeFactory createPanel(GameState gameState) {
        return new QuDriveModuleFactory(gameState);
    }

    @Override
    public final ActionRegistry createRegistry(Context context) {
        // The registry is built by createView, so it is a new ModuleActions instance separate from
        // any returned earlier.
        return createView(context);
    }
}
