package lorviDex.controllers;

import lorviDex.engine.Context;
import lorviDex.mutegroup.MuteGroup;

/** One session a mixer engine sets up strips for: its context, and the PAFL buses made for it. */
public final class ControllerEntry {
    public final Context context;
    /** The PAFL solo groups of the session; made when the engine is configured with PAFL. */
    public MuteGroup[] pafBuses;

    public ControllerEntry(Context context) {
        this.context = context;
    }
}
