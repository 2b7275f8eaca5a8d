package lorviDex.services;

import lorviDex.editor.BaseEditor;
import lorviDex.project2.ProjectSession;
import lorviDex.screen.ScreenManager;

/**
 * The project a screen belongs to and the licence that decides what of it may be used, as found
 * from the screen's manager.
 */
public final class Services {

    public final ProjectSession project;
    /** The owner of the licence state of the project. */
    public final BaseEditor license;

    public Services(ScreenManager screen) {
        final Object session = screen.engine.getSession();
        this.project = (ProjectSession) session;
        this.license = project.licenseManager;
    }
}
