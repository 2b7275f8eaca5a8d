package lorviDex.pickers;

import lorviDex.dialog.ChoiceDialog;
import lorviDex.options.GroupList;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.screen.ScreenManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog to pick a module out of groups. Picking one sets the group parameter (selection) to
 * the group's type and the index parameter (indexSource, where there is one) to the item's id.
 * While shown it marks the module the two parameters point at.
 */
public final class ModulePicker extends ChoiceDialog implements ParameterListener<Object> {

    /** The parameter of the module's group; set before the dialog is shown. */
    @SuppressWarnings("rawtypes")
    public Parameter selection;
    /** The parameter of the module's index within its group, or null. */
    @SuppressWarnings("rawtypes")
    public Parameter indexSource;

    private final List<OptionGroup<OptionItem>> groups = new ArrayList<>();
    private final List<OptionItem> entries = new ArrayList<>();

    public ModulePicker(ScreenManager context, GroupList<OptionItem> modules) {
        super(context);
        setTitle("Module");
        final List<String> labels = new ArrayList<>();
        if (modules != null) {
            for (OptionGroup<OptionItem> group : modules) {
                for (OptionItem item : group.items) {
                    groups.add(group);
                    entries.add(item);
                    labels.add(OptionItem.describe(item, group));
                }
            }
        }
        setItems(labels.toArray(new String[0]), this::pick);
    }

    @SuppressWarnings("unchecked")
    private void pick(int index) {
        if (index < 0 || index >= entries.size()) {
            return;
        }
        if (selection != null) {
            selection.setValue(groups.get(index).type, this);
        }
        if (indexSource != null) {
            indexSource.setValue(entries.get(index).id, this);
        }
    }

    /** Marks the module the parameters point at now. */
    public void onValueChanged(Object value, Object source) {
        final Object type = selection == null ? null : selection.getValue();
        final Object id = indexSource == null ? null : indexSource.getValue();
        for (int i = 0; i < entries.size(); i++) {
            final boolean typeMatches = type instanceof Number && groups.get(i).type == ((Number) type).intValue();
            final boolean idMatches = indexSource == null
                    || (id instanceof Number && entries.get(i).id == ((Number) id).intValue());
            if (typeMatches && idMatches) {
                setSelectedIndex(i);
                return;
            }
        }
    }

    @Override
    public void dataChanged(Object value, Object source) {
        onValueChanged(value, source);
    }

    @Override
    protected void onChoice(int index) {
        if (selection != null) {
            selection.removeListener(this);
        }
        if (indexSource != null) {
            indexSource.removeListener(this);
        }
        super.onChoice(index);
    }
}
