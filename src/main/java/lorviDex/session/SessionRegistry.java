package lorviDex.session;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import lorviDex.module.Module;
import lorviDex.project.ProjectHandler;

/**
 * What a session registers for the open mixer: the modules that act on it, the handler of its
 * project and the session's flags (1: the mixer was opened for a restricted user).
 */
public final class SessionRegistry {
    /** The flag of a session opened for a restricted user. */
    public static final int LOCKED = 1;

    public final Set<Integer> flags = new CopyOnWriteArraySet<>();
    public final List<Module> modules = new CopyOnWriteArrayList<>();
    /** The handler of the open project, or null. */
    public volatile ProjectHandler handler;

    public void register(Module module) {
        modules.add(module);
    }

    /** Forgets the modules, the handler and the flags of the mixer that was open. */
    public void clear() {
        modules.clear();
        flags.clear();
        handler = null;
    }
}
