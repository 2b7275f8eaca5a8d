package lorviDex.notice;

import lorviDex.session.BaseSession;

/**
 * The notice that a session's first full synchronisation with its console is done.
 */
public final class SyncNotice {
    public static final String TEXT = "Synchronised with the console";

    private SyncNotice() {
    }

    /**
     * Passes the notice to the session's status listener.
     */
    public static void show(BaseSession<?, ?> session) {
        session.onStatus(TEXT, false);
    }
}
