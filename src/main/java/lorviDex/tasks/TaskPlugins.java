package lorviDex.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import lorviDex.project2.ProjectSession;

/**
 * The jobs that plugins of the editor run for a project session: each factory added here makes
 * its task anew for every session that opens a mixer.
 */
public final class TaskPlugins {
    private final List<Function<ProjectSession, Task>> factories = new CopyOnWriteArrayList<>();

    public void add(Function<ProjectSession, Task> factory) {
        factories.add(factory);
    }

    public void remove(Function<ProjectSession, Task> factory) {
        factories.remove(factory);
    }

    /** One task from each factory, in the order the factories were added; factories may give null. */
    public List<Task> createTasks(ProjectSession session) {
        final List<Task> tasks = new ArrayList<>();
        for (Function<ProjectSession, Task> factory : factories) {
            final Task task = factory.apply(session);
            if (task != null) {
                tasks.add(task);
            }
        }
        return tasks;
    }
}
