package lorviDex.widget;

import lorviDex.project2.ProjectSession;
import lorviDex.screen.ScreenManager;
import lorviDex.services.Services;

/**
 * What a layout editor works against: the project session of its screen, which makes the
 * widgets and their actions and to which undo steps are applied.
 */
public final class PanelSettings {

    public final ProjectSession registry;

    public PanelSettings(ScreenManager screen) {
        this.registry = new Services(screen).project;
    }
}
