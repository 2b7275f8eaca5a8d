/*
 * Main menu for the standard desk: a Routing Matrix item is added among the extra items, and a
 * Mixer Scenes item is added to the scene items.
 */
package lorviDex.standardui;

import lorviDex.intent.Intent;
import lorviDex.menu2.MainMenu;
import lorviDex.screen.ScreenManager;

public final class MatrixPageProvider extends MainMenu {

    public MatrixPageProvider(ScreenManager screenManager) {
        super(screenManager);
    }

    @Override public final void addExtraItems(Intent parameters) {
        parameters.addItem(26, "Routing Matrix", -1, 2);
    }

    @Override public final void addSceneItems(Intent parameters) {
        // The Mixer Scenes item is added before the superclass adds its scene items.
        parameters.addItem(31, "Mixer Scenes", 9, 0);
        super.addSceneItems(parameters);
    }

}
