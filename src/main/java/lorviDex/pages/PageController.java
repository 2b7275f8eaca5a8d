package lorviDex.pages;

import lorviDex.activity.Activity;
import lorviDex.channel6.DataSource;
import lorviDex.engine.Model;
import lorviDex.state.GameState;

/**
 * A page of a console's editor: an activity that shows one part of the connected mixer.
 * {@link #activity} is the editor the page belongs to, through which it opens other pages.
 */
public abstract class PageController extends Activity<Object, Model<?>, DataSource<?>> {
    /** The editor of the page; the same object as {@link #editor}. */
    protected Model<?> activity;

    protected PageController(GameState<?> state, int id) {
        super(state, id);
    }

    @Override
    public void load() {
        super.load();
        this.activity = this.editor;
    }
}
