package lorviDex.options;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.param.Parameter;
import lorviDex.util.Pair;

/**
 * The input a strip's source parameter selects, as the routing choice of that id and its group
 * (looked up in the choices of menu type 0 on every read); null when no choice has the id. It
 * only shows the selection; writes are ignored.
 */
public final class SourceSelection extends ParameterAdapter<Integer, Pair<OptionGroup<OptionItem>, OptionItem>> {
    private final OptionSource options;

    public SourceSelection(Parameter<Integer> source, OptionSource options) {
        super(source);
        this.options = options;
    }

    @Override
    public Pair<OptionGroup<OptionItem>, OptionItem> convertFrom(Integer id) {
        if (id == null) {
            return null;
        }
        final GroupList<OptionItem> groups = this.options.getGroups(0);
        return groups == null ? null : groups.findUnit(id);
    }

    @Override
    public void setValue(Pair<OptionGroup<OptionItem>, OptionItem> value, Object source) {
    }

    @Override
    public void changeValue(Pair<OptionGroup<OptionItem>, OptionItem> value, Object source) {
    }
}
