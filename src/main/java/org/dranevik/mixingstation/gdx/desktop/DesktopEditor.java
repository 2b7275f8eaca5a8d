package org.dranevik.mixingstation.gdx.desktop;

import lorviDex.action3.ActionEditor;
import lorviDex.customlayout.LayoutScreen;
import lorviDex.customlayout.UiItemScreen;
import lorviDex.editor.BaseEditor;
import lorviDex.fxui.EffectRacksPage;
import lorviDex.fxui.FxRackPage;
import lorviDex.home.MixingStation;
import lorviDex.input.ActivityListener;
import lorviDex.license.LicenseManager;
import lorviDex.mixer10.MainPage;
import lorviDex.mixer10.PeqPage;
import lorviDex.playback2.PlayerScreen;
import lorviDex.preferences.GlobalSettingsActivity;
import lorviDex.preferences.LicenseActivity;
import lorviDex.preferences.NetworkSettingsActivity;
import lorviDex.viewscreen.MixerHomeScreen;

/**
 * The editor of the desktop program: it makes the activities every console family shares (the home
 * activity, the settings, network and licence pages of its Setup menu, the custom layouts, the
 * effect racks, the action editor, the player ...) and answers licence questions with the licence
 * manager it was made with.
 */
final class DesktopEditor extends BaseEditor {

    private final LicenseManager licenses;

    DesktopEditor(DesktopHost host, LicenseManager licenses) {
        super(host);
        this.licenses = licenses;
    }

    @Override
    protected ActivityListener createInputHandler() {
        return (engine, id) -> {
            switch (id) {
                case DesktopApp.HOME:
                    return new MixingStation(engine);
                case 43:
                    return new NetworkSettingsActivity(engine);
                case 44:
                    return new GlobalSettingsActivity(engine);
                case 53:
                    return new LicenseActivity(engine);
                case 6:
                    return new MixerHomeScreen(engine);
                case 11:
                    return new PeqPage(engine, currentSlot());
                case 14:
                    return new MainPage(engine, currentSlot());
                case 25:
                    return new EffectRacksPage(engine);
                case 26:
                    return new FxRackPage(engine);
                case 30:
                    return new LayoutScreen(engine);
                // Made by id only when the activity stack brings them back; their saved state
                // then names the item or action they edit.
                case 33:
                    return new UiItemScreen(engine, null, null);
                case 34:
                    return new ActionEditor(engine, null);
                case 67:
                    return new PlayerScreen(engine.host.getScreenManager());
                default:
                    return null;
            }
        };
    }

    /** The slot of the mixer family's host once a mixer model is chosen, else 0. */
    private int currentSlot() {
        return this.view != null ? this.view.host.getSlotIndex() : 0;
    }

    @Override
    public LicenseManager createMenu() {
        return licenses;
    }
}
