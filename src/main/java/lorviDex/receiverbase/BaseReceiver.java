package lorviDex.receiverbase;

import lorviDex.channel6.DataSource;
import lorviDex.control.ControlRegistry;
import lorviDex.session.BaseSession;

/**
 * The registry of a receiving session: it holds the console's values and is attached to the
 * session and the mixer model once both exist.
 */
public abstract class BaseReceiver extends ControlRegistry {

    /** Attaches the receiver to the session and the model it fills. */
    public void attach(BaseSession<?, ?> session, DataSource<?> source) {
        bind(session, source);
    }
}
