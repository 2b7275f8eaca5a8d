package org.dranevik.mixingstation.gdx.desktop;

import lorviDex.editor.BaseEditor;
import lorviDex.home.MixingStation;
import lorviDex.input.ActivityListener;
import lorviDex.license.LicenseManager;
import lorviDex.preferences.GlobalSettingsActivity;
import lorviDex.preferences.LicenseActivity;
import lorviDex.preferences.NetworkSettingsActivity;
import lorviDex.viewscreen.MixerHomeScreen;

/**
 * The editor of the desktop program: it makes the activities of the desktop's own start screen (the
 * home activity and the settings, network and licence pages of its Setup menu), leaves the others
 * to the mixer family's factory, and answers licence questions with the licence manager it was
 * made with.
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
                default:
                    return null;
            }
        };
    }

    /** The pro features (the layouts, presets, the mixer's own settings) come with the licence. */
    @Override
    public boolean isOverlay() {
        return isPro();
    }

    @Override
    public LicenseManager createMenu() {
        return licenses;
    }
}
