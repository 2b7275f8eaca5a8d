package lorviDex.render;

import lorviDex.channel14.ProcessGraph;
import lorviDex.options.GroupList;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;

/**
 * The routing choices of the Ui24: its hardware inputs, which the input channels can be patched
 * to. Channel names are shown.
 */
public final class FullRenderer extends Renderer {
    public FullRenderer(ProcessGraph graph) {
        super(graph);
        this.namesEnabled.setValue(Boolean.TRUE, this);
    }

    @Override
    public GroupList<OptionItem> getGroups(int type) {
        final GroupList<OptionItem> list = new GroupList<>();
        final OptionGroup<OptionItem> inputs = new OptionGroup<>("Inputs", 0, "In ");
        for (int i = 0; i < this.graph.entries.size(); i++) {
            inputs.items.add(new OptionItem(i, String.valueOf(i + 1)));
        }
        list.add(inputs);
        return list;
    }
}
