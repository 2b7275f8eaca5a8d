package lorviDex.graph;

import lorviDex.options.LinkBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One change of the links of an insert (its inputs and its output link): the group and item the
 * changed link now points at, and every link with the group and item it pointed at before. The
 * handler registered for the new group runs, then the finish handler.
 */
public final class RoutingGraph {

    /** Works on the links after a change, on behalf of the origin. */
    public interface Handler {
        void run(State state, Object origin);
    }

    /** A group and an item of a link. */
    public static final class Selection {
        public final Integer group;
        public final int value;

        Selection(int group, int value) {
            this.group = group;
            this.value = value;
        }
    }

    /** A link and what it pointed at when the change came. */
    public static final class Entry {
        public final LinkBase point;
        public final Selection selection;

        Entry(LinkBase point, Selection selection) {
            this.point = point;
            this.selection = selection;
        }
    }

    /** The changed link's new group and item, and the links. */
    public static final class State {
        public final Selection selection;
        public final List<Entry> entries = new ArrayList<>();

        State(Selection selection) {
            this.selection = selection;
        }
    }

    /**
     * Stand-in: what the console does with the other links when one link is cleared is not known
     * to this build; the handler changes nothing.
     */
    public static final class ClearHandler implements Handler {
        @Override
        public void run(State state, Object origin) {
        }
    }

    /**
     * Stand-in: what the console does with the other links when one link takes an FX rack is not
     * known to this build; the handler changes nothing.
     */
    public static final class FxHandler implements Handler {
        @Override
        public void run(State state, Object origin) {
        }
    }

    private final Map<Integer, Handler> handlers = new HashMap<>();
    private Handler finish;

    public void addHandler(Handler handler, int group) {
        this.handlers.put(group, handler);
    }

    public void onFinish(Handler handler) {
        this.finish = handler;
    }

    /**
     * Runs the change of {@code selected}: the links are {@code points} and the further link
     * {@code link} (may be null); each is taken with what it points at now, before any handler
     * changes it.
     */
    public void run(LinkBase[] points, LinkBase selected, LinkBase link, Object origin) {
        final State state = new State(selectionOf(selected));
        for (LinkBase point : points) {
            if (point != null) {
                state.entries.add(new Entry(point, selectionOf(point)));
            }
        }
        if (link != null) {
            state.entries.add(new Entry(link, selectionOf(link)));
        }
        final Handler handler = this.handlers.get(state.selection.group);
        if (handler != null) {
            handler.run(state, origin);
        }
        if (this.finish != null) {
            this.finish.run(state, origin);
        }
    }

    private static Selection selectionOf(LinkBase link) {
        final lorviDex.util.Pair<Integer, Integer> pair = LinkBase.toPair(link);
        return new Selection(pair.first, pair.second);
    }
}
