package lorviDex.options;

import java.util.List;
import java.util.function.Supplier;

/**
 * One page of an output patch: the outputs (items bound to their source parameters) and the
 * source choices, which are built when the page asks for them.
 */
public final class OptionPanel {

    public final List<? extends OptionItem> outputs;
    private final Supplier<GroupList<OptionItem>> sources;

    public OptionPanel(List<? extends OptionItem> outputs, Supplier<GroupList<OptionItem>> sources) {
        this.outputs = outputs;
        this.sources = sources;
    }

    /** The source choices, built anew on each call. */
    public GroupList<OptionItem> getSources() {
        return sources.get();
    }

    /** A page of the output patch: its title and the id createPanel takes. */
    public static class Tab {
        public final String title;
        public final int id;

        public Tab(String title, int id) {
            this.title = title;
            this.id = id;
        }
    }
}
