package lorviDex.notice;

/**
 * A notice the console sends to its session (status or change messages), handed to the mixer model.
 */
public interface Notice {
}
