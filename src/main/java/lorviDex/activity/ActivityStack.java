package lorviDex.activity;

import lorviDex.config.JsonObject;
import lorviDex.state.GameState;
import lorviDex.util.Pair;

import java.util.Stack;

/**
 * The history of a window: one entry per shown activity, by id, with the state the activity saved
 * when it was left. The top entry is the current activity; going back drops it and brings up the one
 * below with its saved state. Guard changes with synchronized(stack).
 */
public final class ActivityStack {

    /** An activity id and the state saved for it. */
    public static final class StackEntry {
        public final int id;
        public final JsonObject data;

        public StackEntry(int id, JsonObject data) {
            this.id = id;
            this.data = data;
        }
    }

    public final GameState<?> engine;
    public final Stack<StackEntry> entries = new Stack<>();
    /** How many entries below the top {@link #current()} reads; 0 is the top entry. */
    public int position;

    public ActivityStack(GameState<?> engine) {
        this.engine = engine;
    }

    /** Whether there is an entry below the current one to go back to. */
    public synchronized boolean hasPrevious() {
        return entries.size() - position > 1;
    }

    /** Whether there is a current entry whose activity can be brought up again. */
    public synchronized boolean canRestore() {
        return position < entries.size();
    }

    /** The activity of the current entry and the state saved for it. */
    public synchronized Pair<Activity<?, ?, ?>, JsonObject> current() {
        final StackEntry entry = entries.get(entries.size() - 1 - position);
        return new Pair<Activity<?, ?, ?>, JsonObject>(engine.getActivity(entry.id), entry.data);
    }

    /**
     * Makes the activity the top entry. It is the current one already when the top entry has its
     * id (as after going back); otherwise a new entry with empty state is pushed. An activity
     * brought up in place (mode 2, e.g. the page a channel page gives way to) takes the top entry's
     * place instead, so Back does not lead to the page it replaced; it is in place for that once.
     */
    public synchronized void push(Activity<?, ?, ?> activity) {
        position = 0;
        if (!entries.isEmpty() && entries.peek().id == activity.id) {
            return;
        }
        if (activity.mode == 2 && !entries.isEmpty()) {
            activity.mode = 0;
            entries.pop();
        }
        entries.push(new StackEntry(activity.id, new JsonObject()));
    }

    /** Forgets every entry but the top one. */
    public synchronized void clearHistory() {
        while (entries.size() > 1) {
            entries.remove(0);
        }
        position = 0;
    }
}
