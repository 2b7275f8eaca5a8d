package lorviDex.events;

import lorviDex.connection.EventBus;
import lorviDex.controls.ChannelBindings;
import lorviDex.project2.ProjectSession;
import lorviDex.screen.ScreenManager;

/**
 * What a channel strip widget hands its modules as the owner of their bindings: the project
 * session, the connection events of the open mixer and the screen the strip is shown on.
 */
public final class StripBridge implements ChannelBindings {
    public final ProjectSession session;
    public final EventBus events;
    public final ScreenManager screen;

    public StripBridge(ProjectSession session, EventBus events, ScreenManager screen) {
        this.session = session;
        this.events = events;
        this.screen = screen;
    }
}
