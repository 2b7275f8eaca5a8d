package lorviDex.tasks;

/**
 * A job that a {@link TaskScheduler} runs for a session.
 */
public interface Task {
    /** Sets the task up; called once before it is queued. */
    void prepare();

    void run();
}
