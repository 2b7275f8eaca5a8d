/*
 * A module that opens a ModuleOptionsDialog for menu item 5 and passes every other item to the
 * base module.
 */
package lorviDex.channel;

import lorviDex.moduleBase.BaseModule;
import lorviDex.setupDialogs.ModuleOptionsDialog;
import lorviDex.state.GameState;

public final class QuDriveSetupModule extends BaseModule {
    public QuDriveSetupModule(GameState gameState, int slotIndex) {
        super(gameState, slotIndex);
    }

    @Override
    public final boolean onMenuItem(int item) {
        if (item == 5) {
            new ModuleOptionsDialog(host, view, game).show();
            // Returning true marks item 5 as handled, so the base class never sees it.
            return true;
        }
        return super.onMenuItem(item);
    }
}
