package lorviDex.link;

import lorviDex.channel6.DataSource;
import lorviDex.control.ControlRegistry;
import lorviDex.session.BaseSession;

/**
 * The registry of a link session: it holds the console's values and is attached to the session
 * and the mixer model once both exist.
 */
public abstract class LinkReceiver extends ControlRegistry {

    /** Attaches the receiver to the session and the model it serves. */
    public void attach(BaseSession<?, ?> session, DataSource<?> dataSource) {
        bind(session, dataSource);
    }
}
