package lorviDex.platform;

import lorviDex.model.Engine;
import lorviDex.registry.SlotRegistry;

import java.util.concurrent.Executor;

/**
 * The platform host the app runs in (the desktop launcher or a mobile shell): the thread that owns
 * its window, the slots it gives, and the session it keeps. A host is also what it hands on to the
 * host that takes its place.
 */
public interface Host extends HostContext {

    /** Carries on from the host that was in place before this one. */
    void takeOver(HostContext previous);

    /** Runs jobs on the thread that owns the app's window. */
    Executor getHandlerTarget();

    /** Gives the slots the app registers. */
    SlotRegistry.Provider getSlotProvider();

    /** The session the host keeps for the app. */
    Engine.Session getSession();
}
