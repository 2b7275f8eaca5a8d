/*
 * Edits the property values of the table row named by a WidgetEntry and previews the element built
 * from that row. loadSelection fills the states list with "default" plus the row's group names on
 * a background task, selects index 0 and rebuilds the preview. Changes to selectedIndex reach
 * dataChanged, which picks the group, sorts its entries by key and lists one ColorBarButton for
 * each. Clicking an entry opens a dialog for its value type. Confirming stores the result,
 * re-resolves the table, rebuilds the preview and re-sends the index to refresh the list.
 */
package lorviDex.inspector;

import com.badlogic.gdx.graphics.Color;
import lorviDex.config.ConfigException;
import lorviDex.dialog.ChoiceDialog;
import lorviDex.dialog.EditDialog;
import lorviDex.dialog.MessageDialog;
import lorviDex.editor.FloatEditDialog;
import lorviDex.element.Element;
import lorviDex.widgetfactory.WidgetEntry;
import lorviDex.geometry.Size;
import lorviDex.ajf.ColorUtils;
import lorviDex.items.ColorBarButton;
import lorviDex.items.ItemView;
import lorviDex.xx.LabelWidget;
import lorviDex.layout.Frame;
import lorviDex.layout.Container;
import lorviDex.layout.LinearContainer;
import lorviDex.lists.ListWidget;
import lorviDex.lists.TitledList;
import lorviDex.observable.Observables;
import lorviDex.observe.RangedValue;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.decor.StartActivity;
import lorviDex.ranges.FloatRange;
import lorviDex.screen.ScreenManager;
import lorviDex.table.Table;
import lorviDex.task.BackgroundTask;
import lorviDex.ui.Dimens;
import lorviDex.ui.ClickListener;
import lorviDex.util.Callbacks;
import lorviDex.values.ColorArrayValue;
import lorviDex.values.FloatValue;
import lorviDex.values.PropertyValue;
import lorviDex.values.ReferenceValue;
import lorviDex.widget.BaseWidget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class InspectorPanel extends BaseWidget implements ParameterListener, ItemArrayHolder {

    private final LabelWidget titleLabel = new LabelWidget(context, "");
    private final LabelWidget previewLabel = new LabelWidget(context, "Preview");

    /**
     * Starts as a StartActivity placeholder; rebuildPreset replaces it, and it is null when the
     * entry creates nothing.
     */
    private Element presetView = new StartActivity(context);
    private final TitledList<String, ColorBarButton> propertiesList = new TitledList<>(context, new ListWidget<>(context), "Properties");
    private final TitledList<String, ItemView> statesList = new TitledList<>(context, new ListWidget<>(context), "States");

    /**
     * Row being edited; dataChanged ignores index changes until it is set.
     */
    private Table.Row activeSet;
    private Table document;
    private WidgetEntry selection;
    /**
     * Color array exposed through ItemArrayHolder; this panel is handed to ColorArrayDialog, but
     * its own code never reads the field.
     */
    private Color[] items = null;
    /**
     * Index 0 selects the row's defaultGroup, and index i selects groups.get(i − 1).
     */
    private Table.Group activeGroup;

    private final Parameter<Integer> selectedIndex = Observables.of(0);

    /**
     * Sorted snapshot of the active group; the click handler indexes it directly, so its order
     * must match the button indices.
     */
    private final List<Map.Entry<String, PropertyValue>> entries = new ArrayList<>();

    /**
     * For a reference value, choice 0 edits the shared target through the reference. Any other
     * choice edits a copy of the target, which takes the non-reference path unless the copy is
     * itself a reference.
     */
    private final ClickListener entryClickHandler = i -> {
        Map.Entry<String, PropertyValue> item = entries.get(i);
        String key = item.getKey();
        PropertyValue value = item.getValue();

        if (value instanceof ReferenceValue) {
            ReferenceValue base = (ReferenceValue) value;

            String[] options = {"Edit " + base.name + " globally", "Edit only " + key};

            new ChoiceDialog(context, key, options, choice -> {
                if (choice == 0) {
                    applyValue(key, base);
                } else {
                    applyValue(key, base.target.copy());
                }
            }).show();
        } else {
            applyValue(key, value);
        }
    };

    public InspectorPanel(ScreenManager screenManager) {
        super(screenManager);

        addChild(statesList);
        addChild(propertiesList);
        addChild(titleLabel);
        addChild(previewLabel);

        propertiesList.list.init();
        // The states list and this panel share selectedIndex, so picking a state leads to
        // dataChanged.
        statesList.list.bindSelection(selectedIndex);

        selectedIndex.addListener(this);
    }

    /**
     * activeSet is set at once, while the states list is filled later on the background task.
     */
    public final void loadSelection(WidgetEntry entry, Table table) {
        this.document = table;
        this.selection = entry;
        this.activeSet = table.getRow(entry.componentName);

        titleLabel.setText(entry.comment);

        new BackgroundTask(() -> {
            statesList.list.clear();
            statesList.list.add("default");

            if (activeSet.groups != null) {
                for (Table.Group group : activeSet.groups) {
                    statesList.list.add(group.name);
                }
            }

            // Selecting index 0 shows the default state after each load; the null origin marks the
            // change as coming from no view.
            selectedIndex.setValue(0, null);
            rebuildPreset();
        }).execute();
    }

    /**
     * The old preview is detached before the new one is created from the current row. Layout
     * reruns only once the panel has a width; otherwise the first layout places it.
     */
    private void rebuildPreset() {
        if (presetView != null) {
            removeChild(presetView);
        }

        presetView = selection.create(context, activeSet);

        if (presetView != null) {
            addChild(presetView);
        }

        if (width > 0.0f) {
            layout();
        }
    }

    @Override
    public final void layout() {
        // Rebuilt from scratch on each call, like the other panels, with the states and properties
        // lists side by side.
        Frame root = new Frame(Dimens.spacing);
        root.mode = 1;

        Container statesRow = new LinearContainer(Container.START, Dimens.spacing);

        statesRow.add(statesList);
        propertiesList.setMinHeight(Dimens.cellWidth * 1.7f);
        statesRow.add(propertiesList);

        root.addContent(statesRow.build());

        titleLabel.setSpacing(Dimens.cellHeight);
        root.addHeader(titleLabel);

        Container previewRow = new LinearContainer(Container.START, Dimens.spacing);

        previewRow.add(previewLabel);

        if (presetView != null) {
            Size previewSize = presetView.getSizeHint();

            // an element without its own size gets a default preview area
            if (previewSize.width == 0.0f && previewSize.height == 0.0f) {
                // For example, an element whose size hint is 0 × 0 gets a preview area two cells
                // wide and two cells tall.
                previewSize.width = Dimens.cellWidth * 2.0f;
                previewSize.height = Dimens.cellHeight * 2.0f;
            }

            previewRow.add(presetView);
        }

        root.content = previewRow.build();

        root.build().setBounds(x, y, width, height);
    }

    @Override
    public final void setItems(Color[] colors) {
        this.items = colors;
    }

    @Override
    public final Color[] getItems() {
        return items;
    }

    /**
     * Chooses where a confirmed value is stored, then opens a dialog by the value's type. Types
     * other than ColorArrayValue and FloatValue open nothing.
     */
    private void applyValue(final String key, PropertyValue value) {
        Callbacks.Callback<PropertyValue> onChange;

        if (value instanceof ReferenceValue) {
            final ReferenceValue base = (ReferenceValue) value;

            // The dialog edits the referenced value, not the reference wrapper.
            value = base.target;

            // a referenced value is stored in the shared "root" row
            onChange = newValue -> {
                // The new value goes both to the reference and to the "root" row's default group
                // under the reference name, and the table is then re-resolved.
                base.target = newValue;

                document.getRow("root").defaultGroup.put(base.name, newValue);

                resolveGroup();
            };
        } else {
            onChange = newValue -> {
                // Stores the value under this entry's key in the currently selected group only.
                activeGroup.put(key, newValue);
                resolveGroup();
            };
        }

        if (value instanceof ColorArrayValue) {
            // The colors are edited in an observable list; on confirm, the list's contents become
            // the new ColorArrayValue.
            Observables list = Observables.of(((ColorArrayValue) value).getData());
            EditDialog dialog = new ColorArrayDialog(context, this, list);

            dialog.setTitle(key);
            dialog.setOnConfirm(result -> {
                onChange.exec(new ColorArrayValue((Color[]) list.get()));
                rebuildPreset();
                // Re-sending the current index with this as origin makes dataChanged rebuild the
                // labels with the new value.
                selectedIndex.setValue(selectedIndex.get(), this);
            });

            dialog.show();
        } else if (value instanceof FloatValue) {
            // Only values[0] is edited, within 0 to 20 in steps of 0.1; the new FloatValue is
            // built from that single number.
            float[] values = ((FloatValue) value).getData();

            FloatRange range = new FloatRange(0.0f, 20.0f, 0.1f);

            RangedValue amount = Observables.ranged(values[0], range);

            FloatEditDialog editor = new FloatEditDialog(context);

            editor.setTitle(key);
            editor.setParameter(amount);
            editor.setOnConfirm(result -> {
                onChange.exec(new FloatValue(amount.get().floatValue()));
                rebuildPreset();
                selectedIndex.setValue(selectedIndex.get(), this);
            });

            editor.show();
        }
    }

    /**
     * A resolve failure is shown in a message dialog instead of being thrown; the value already
     * stored stays in place.
     */
    private void resolveGroup() {
        try {
            document.resolve();
        } catch (ConfigException ex) {
            MessageDialog.show(context, "Error", "Could not resolve: " + ex.getMessage());
        }
    }

    @Override
    public final void dataChanged(Object value, Object source) {
        Integer idx = (Integer) value;

        if (activeSet == null) {
            return;
        }

        // For example, index 2 selects groups.get(1), the row's second named group.
        activeGroup = idx == 0 ? activeSet.defaultGroup : activeSet.groups.get(idx - 1);

        entries.clear();
        entries.addAll(activeGroup.values.entrySet());

        // Sorting by key gives a stable order that matches the button indices.
        Collections.sort(entries, (first, second) -> first.getKey().compareTo(second.getKey()));

        propertiesList.list.clear();
        propertiesList.list.clickHandler = entryClickHandler;

        int index = 0;

        for (Map.Entry<String, PropertyValue> entry : entries) {
            // Each button reads as two lines: the key, then the value's text.
            String label = entry.getKey() + "\n";
            PropertyValue entryValue = entry.getValue();

            float progress = 0.0f;
            Object data = entryValue.getData();

            label += entryValue.getText();

            // Color values set the bar to their brightness; every other type leaves it at 0.
            if (data instanceof Color) {
                progress = ColorUtils.brightness((Color) data);
            }

            ColorBarButton button = new ColorBarButton(context, label);

            button.index = index++;
            button.setProgress(progress);

            propertiesList.list.add(button);
        }
    }
}
