package lorviDex.render;

import lorviDex.channel14.ProcessGraph;
import lorviDex.options.GroupList;
import lorviDex.options.OptionItem;
import lorviDex.options.OptionSource;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;

/**
 * The routing choices of a Soundcraft Ui mixer and whether its strips show their channel names.
 * The Ui12 and Ui16 have no patchable sources, so this base offers no choices and no names.
 */
public class Renderer extends OptionSource.Base {
    protected final ProcessGraph graph;
    /** Whether the channel names of the strips are shown. */
    public final Parameter<Boolean> namesEnabled = Observables.of(Boolean.FALSE);

    public Renderer(ProcessGraph graph) {
        this.graph = graph;
    }

    @Override
    public GroupList<OptionItem> getGroups(int type) {
        return new GroupList<>();
    }
}
