package org.dranevik.mixingstation.gdx.desktop;

import lorviDex.editor.BaseEditor;
import lorviDex.home.MixingStation;
import lorviDex.input.ActivityListener;
import lorviDex.license.LicenseManager;

/**
 * The editor of the desktop program: it makes the app's own activities (the home activity) and
 * answers licence questions with the licence manager it was made with.
 */
final class DesktopEditor extends BaseEditor {

    private final LicenseManager licenses;

    DesktopEditor(DesktopHost host, LicenseManager licenses) {
        super(host);
        this.licenses = licenses;
    }

    @Override
    protected ActivityListener createInputHandler() {
        return (engine, id) -> id == DesktopApp.HOME ? new MixingStation(engine) : null;
    }

    @Override
    public LicenseManager createMenu() {
        return licenses;
    }
}
