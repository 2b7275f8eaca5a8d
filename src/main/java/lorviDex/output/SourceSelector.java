package lorviDex.output;

import lorviDex.app.Context;
import lorviDex.binding3.ChoiceBinding;
import lorviDex.control.ControlRegistry;
import lorviDex.menu.ModelNode;
import lorviDex.observable.Observables;
import lorviDex.options.GroupList;
import lorviDex.options.Option;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.param.Parameter;

/**
 * The source of a user signal, set like the source of an output ({@link OutputChannel}): the
 * named group it is taken from ("&lt;base&gt;.grp", one of the route type names, whose index is
 * the key of the group in the source list) and the 1-based number of the item in that group
 * ("&lt;base&gt;.in", 0 for none). The channel that owns the selector is linked to the selected
 * item, so it stands for that source.
 */
public final class SourceSelector extends ModelNode {
    private final Channel owner;
    /** Filled by the mixer model after the selector is made, so it is read on every change. */
    private final GroupList<OptionItem> sources;
    public final ChoiceBinding groupChoice;
    public final Parameter<Integer> inputParam;
    public final Parameter<OptionItem> selected = Observables.create((OptionItem) null);

    public SourceSelector(Context context, String base, Channel owner, GroupList<OptionItem> sources,
            String[] routeTypes) {
        this.owner = owner;
        this.sources = sources;

        ControlRegistry cr = context.controls();
        Parameter<String> g = context.params.create(base + ".grp", routeTypes[0], new Option[0]);
        cr.register(g);
        groupChoice = new ChoiceBinding(g, routeTypes, (lorviDex.convert.Context) null);
        inputParam = context.params.create(base + ".in", 0);
        cr.register(inputParam);

        bind("grp", groupChoice);
        bind("in", inputParam);

        groupChoice.addChoiceListener((value, source) -> refresh(source));
        inputParam.addListener((value, source) -> refresh(source));
        refresh(null);
    }

    /** The item the two parameters select, or null for none or one that is not in the list. */
    public OptionItem find() {
        OptionGroup<OptionItem> group = sources.byKey(groupChoice.getIndex());
        Integer in = inputParam.get();
        int i = in == null ? -1 : in - 1;
        if (group == null || i < 0 || i >= group.items.size()) {
            return null;
        }
        return group.items.get(i);
    }

    private void refresh(Object source) {
        OptionItem item = find();
        if (selected.get() != item) {
            owner.link = item == null ? null : new OptionItem.Link(item);
            selected.set(item, source);
        }
    }
}
