/*
 * The main menu for this console, adding scene, routing, Qu-Drive and setup entries and opening
 * the matching activities. Mixer Scenes is placed before the base scene items and Offline Scenes
 * after them. Choosing Routing, Qu-Drive or Setup replaces the current activity, and any other id
 * goes to the base menu.
 */
package lorviDex.quDriveScene;

import lorviDex.intent.Intent;
import lorviDex.menu2.MainMenu;
import lorviDex.screen.ScreenManager;

public final class SceneMenuItems extends MainMenu {
    public SceneMenuItems(ScreenManager manager) {
        super(manager);
    }

    @Override
    public final void addSceneItems(Intent item) {
        // Ids 31 and 34 have no case in onMenuItem, so MainMenu handles them.
        item.addItem(31, "Mixer Scenes", 9, 0);
        super.addSceneItems(item);
        item.addItem(34, "Offline Scenes", -1, 2);
    }

    @Override
    public final void addExtraItems(Intent item) {
        item.addItem(20, "Routing", 12, 0);
    }

    @Override
    public final void addAutomix(Intent item) {
        item.addItem(28, "Qu-Drive", 29, 2);
        item.addItem(35, "Setup", 63, 2);
    }

    @Override
    public final boolean onMenuItem(int item) {
        // The cases must use the ids given to addItem. The activity ids open MixerPowerPage (207),
        // SnakeRoutingPage (206, the first routing tab) and QuDrivePlayerPage (201) in ProcessorFactory.
        switch (item) {
            case 35:
                context.setActivity(context.getActivity(207));
                return true;
            case 20:
                context.setActivity(context.getActivity(206));
                return true;
            case 28:
                context.setActivity(context.getActivity(201));
                return true;
        }
        // Everything other than 35, 20 and 28 is left to MainMenu.
        return super.onMenuItem(item);
    }
}
