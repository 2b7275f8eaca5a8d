/*
 * Extends the main menu with mixer items and routes their ids to screen activities. addSceneItems,
 * addExtraItems and addAutomix add entries by id and label, some only when a show control or a
 * controls flag is present. onMenuItem switches on those ids, opens the matching activity through
 * getActivity and returns true, or passes ids it does not handle to the base.
 */
package lorviDex.consolepanels;

import lorviDex.dialog.ActionDialog;
import lorviDex.screen.ScreenManager;
import lorviDex.intent.Intent;
import lorviDex.menu2.MainMenu;
import lorviDex.config.JsonObject;
import lorviDex.notify.Notifications;

/**
 * Main menu with the mixer-specific items.
 */
public final class MenuItems extends MainMenu {

    public MenuItems(ScreenManager context) {
        super(context);
    }

    @Override
    public final void addSceneItems(Intent menu) {
        // Without a show control, only the base scene items appear. With one, Cue, Scene, Snippets
        // and Safes come before the base items and Offline Scenes after them.
        if (this.strip.showControl == null) {
            super.addSceneItems(menu);
        } else {
            menu.addItem(32, "Cue", -1, 2);
            menu.addItem(31, "Scene", -1, 2);
            menu.addItem(33, "Snippets", -1, 2);
            menu.addItem(14, "Safes", -1, 2);
            // Call super to add common items
            super.addSceneItems(menu);
            menu.addItem(34, "Offline Scenes", -1, 2);
        }
    }

    @Override
    public final void addExtraItems(Intent menu) {
        JsonObject config = this.strip.getDevice().getControls();

        menu.addItem(26, "Input Matrix", -1, 2);
        menu.addItem(52, "Input Blocks", -1, 2);
        menu.addItem(20, "Output Matrix", -1, 2);

        // Both flags default to false, so a controls object without "usrrout" or "amix" hides User
        // Routing or Automix. The two flags are read through different accessors: getBoolean here
        // and a typed get below.
        if (config.getBoolean("usrrout", false)) {
            menu.addItem(40, "User Routing", -1, 2);
        }

        // Unlike most items, this one passes a number other than -1 as its third argument (47), as
        // do USB Player, XLive and Setup below.
        menu.addItem(55, "Output Delay", 47, 2);
    }

    @Override
    public final void addAutomix(Intent menu) {
        JsonObject config = this.strip.getDevice().getControls();

        if (config.get("amix", Boolean.FALSE, Boolean.class).booleanValue()) {
            menu.addItem(50, "Automix", -1, 2);
        }

        menu.addItem(28, "USB Player", 29, 2);
        menu.addItem(51, "XLive", 27, 2);
        menu.addItem(35, "Setup", 63, 2);
    }

    @Override
    public final boolean onMenuItem(int actionId) {
        switch (actionId) {
            case 3:
                new ActionDialog(this.screens, this.strip).show();
                return true;
            case 20:
                this.screens.setActivity(this.screens.getActivity(105));
                return true;
            case 28:
                this.screens.setActivity(this.screens.getActivity(67));
                return true;
            case 31:
                // Scene
                if (this.strip.showControl == null || !this.strip.showControl.supportsScenes()) {
                    Notifications.show(this.screens, "Update your firmware to use this feature", 1);
                } else {
                    this.screens.setActivity(this.screens.getActivity(57));
                }
                return true;
            case 32:
                // Cue
                if (this.strip.showControl == null || !this.strip.showControl.supportsCues()) {
                    Notifications.show(this.screens, "Update your firmware to use this feature", 1);
                } else {
                    this.screens.setActivity(this.screens.getActivity(111));
                }
                return true;
            case 33:
                // Snippets requires scene support but shows no notice when it is missing, and it
                // still returns true.
                if (this.strip.showControl != null && this.strip.showControl.supportsScenes()) {
                    this.screens.setActivity(this.screens.getActivity(113));
                }
                return true;
            case 14:
                this.screens.setActivity(this.screens.getActivity(114));
                return true;
            case 35:
                this.screens.setActivity(this.screens.getActivity(125));
                return true;
            case 40:
                this.screens.setActivity(this.screens.getActivity(129));
                return true;
            case 42:
                // Id 42 is the only case here that returns false: without an extension, it shows a
                // notice and reports the item as unhandled.
                if (this.strip.extension == null) {
                    Notifications.show(this.screens, "Firmware does not support this feature", 0);
                    return false;
                }
                this.screens.setActivity(this.screens.getActivity(103));
                return true;
            case 50:
                this.screens.setActivity(this.screens.getActivity(104));
                return true;
            case 51:
                this.screens.setActivity(this.screens.getActivity(123));
                return true;
            case 52:
                this.screens.setActivity(this.screens.getActivity(116));
                return true;
            case 55:
                this.screens.setActivity(this.screens.getActivity(120));
                return true;
        }

        // Ids not listed here, including 26 and 34 that this menu adds, go to the base handler.
        return super.onMenuItem(actionId);
    }
}
