package lorviDex.services;

import lorviDex.model.MixerModel;
import lorviDex.project2.ProjectSession;
import lorviDex.screen.ScreenManager;

/**
 * What a screen of the open mixer reaches from its manager: the project and the model of the
 * mixer it has open.
 */
public final class ScreenServices {

    public final Hub hub;

    public ScreenServices(ScreenManager screen) {
        this.hub = new Hub(new Services(screen).project);
    }

    /** The open project and its mixer model. */
    public static final class Hub {
        public final ProjectSession project;
        public final MixerModel<?> model;

        Hub(ProjectSession project) {
            this.project = project;
            this.model = (MixerModel<?>) project.getDataSource();
        }
    }
}
