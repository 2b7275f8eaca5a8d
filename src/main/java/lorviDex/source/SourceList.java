package lorviDex.source;

import lorviDex.options.GroupList;
import lorviDex.options.LinkItem;
import lorviDex.options.OptionItem;
import lorviDex.options.OptionPanel;
import lorviDex.param.Parameter;

import java.util.List;

/**
 * One page of an output patch: the outputs (each a source parameter, with its name at the same
 * position in names) and the source choices any of them can take.
 */
public final class SourceList {

    public final GroupList<OptionItem> sources;
    public final List<LinkItem<Parameter<Integer>>> outputs;
    public final List<String> names;

    public SourceList(GroupList<OptionItem> sources, List<LinkItem<Parameter<Integer>>> outputs,
            List<String> names) {
        this.sources = sources;
        this.outputs = outputs;
        this.names = names;
    }

    /** A page of the output patch: its title and the id getSourceList takes. */
    public static final class Tab extends OptionPanel.Tab {
        public Tab(String title, int id) {
            super(title, id);
        }
    }
}
