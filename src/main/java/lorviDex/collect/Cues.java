package lorviDex.collect;

import lorviDex.lists.ObservableList;

/**
 * One list of the console's show: its cues, scenes or snippets, by {@link #type}.
 */
public class Cues<T> extends ObservableList<T> {
    /** 0 cues, 1 scenes, 2 snippets. */
    public final int type;

    public Cues(int type) {
        this.type = type;
    }
}
