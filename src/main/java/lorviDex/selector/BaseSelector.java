/*
 * A view-backed control that shows one integer parameter as the label of a chosen option and lets
 * the user change it through a list picker. setSelection and bindSelection register it as the
 * parameter's listener, and dataChanged passes each new value to onIndexChanged. That maps the
 * value through an optional Context model and itemStore to a list position, and selectItem writes
 * that option's label into the view. A click opens a ListPicker whose pick comes back through
 * commitSelection, which reverses the mapping and sets the parameter with this control as source.
 * Layout keeps the right edge free for an indicator shape drawn in the value label's color.
 */
package lorviDex.selector;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceOption;
import lorviDex.collection.IntMap;
import lorviDex.control.ViewControl;
import lorviDex.dialog.ListPicker;
import lorviDex.geometry.Insets;
import lorviDex.graphics.IconFactory;
import lorviDex.labels.Labelled;
import lorviDex.menu.ConfigurableMenu;
import lorviDex.menu.Menu;
import lorviDex.menu.ModelNode;
import lorviDex.menu.TypedKey;
import lorviDex.convert.Context;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.ClickListener;
import lorviDex.ui.MenuBindable;
import lorviDex.views.ValueView;
import lorviDex.xx.LabelWidget;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;

public class BaseSelector<T extends ValueView> extends ViewControl<T> implements Labelled, ParameterListener, ClickListener, MenuBindable {

    public BaseSelector(ScreenManager screen, String label, T content) {
        super(screen, content);
        this.label = label;
        // The view keeps a link back to the selector that owns it.
        content.owner = this;
    }
    /**
     * The bound integer parameter; null means unbound, and setSelection and bindSelection then
     * disable the control.
     */
    protected Parameter<Integer> selection;
    /**
     * Options indexed by list position; while null, selectItem returns null and onClick opens no
     * picker.
     */
    protected ChoiceOption<String>[] items;

    protected String label = "";
    public final void setClickListener(ClickListener clickListener)
    {
        this.clickListener = clickListener;
    }
    @Override
    public final void setText(String text)
    {
        view.setText(text);
    }
    public final LabelWidget getValueLabel() {return view.valueLabel;}
    public final void setLabel(String text)
    {
        label = text;
    }
    /**
     * Updates the view display to the current parameter value.
     */
    public final void refresh()
    {
        // If the parameter has a context whose choices are non-null, items and model are rebuilt
        // from them; a null choice array returns before the value is shown again.
        if(selection == null) return;
        Context model;
        if((model = selection.getContext()) != null)
        {
            Choice[] cs;
            if((cs = model.getChoices()) == null) return;
            itemStore.setItems(cs);

            items = toItems(cs);
            this.model = model;
            setEnabled(true);
        }

        if(items != null)
        {
            // Shows the parameter's current value against whatever items are now set.
            onIndexChanged(selection.get(), null);
        }
    }

    public final void bindEntry(ModelNode node, TypedKey key) {bindEntry(node, key.key);}
    public final void bindEntry(ConfigurableMenu menu, String selectionId) {
        Menu entry;
        // A missing child unbinds the control rather than keeping the old parameter.
        if((entry = menu.child(selectionId)) == null){
            setSelection(null);
        }else{
            setLabel(entry.asItem().getDisplayLabel());
            setSelection(entry.getValue());
        }
    }
    public void setSelection(Parameter<Integer> selection)
    {
        // Detaching from the previous parameter first keeps a replaced parameter from still
        // driving this view.
        if(this.selection != null) this.selection.removeListener(this);
        this.selection = selection;
        if(selection == null)
        {
            setEnabled(false);
            return;
        }
        setEnabled(true);
        selection.addListener(this);
        // refresh loads items and model from the parameter's context, if any, and shows the
        // current value.
        refresh();
    }
    public void setSelectionWithLabels(Parameter<Integer> selection, String[] labels)
    {
        bindSelection(selection, toItems(labels));
    }

    /**
     * Unlike setSelection, this uses the given items and never calls refresh, so model keeps
     * whatever value it already had.
     */
    public final void bindSelection(Parameter<Integer> param, ChoiceOption<String>[] items) {
        if(this.selection != null) this.selection.removeListener(this);
        this.selection = param;
        if (param == null) {
            setEnabled(false);
            return;
        }
        setEnabled(true);
        // setItems shows the parameter's current value, since selection is already assigned at
        // this point.
        this.setItems(items);
        param.addListener(this);
    }

    public final void setItemNames(String[] itemNames) {
        this.setItems(toItems(itemNames));
    }
    public final void setItems(ChoiceOption<String>[] selections)
    {
        // itemStore and items are replaced together so that value-to-position lookups match the
        // option array.
        this.items = selections;
        itemStore.setItems(selections);
        if(this.selection != null)
        {
            onIndexChanged(selection.get(), null);
        }
    }

    @Override
    public void layout(float x, float y, float width, float height) {
        super.layout(x, y, width, height);

        // Worked example: height 100 and width 300 give iconSize min(35, 60) = 35 and padding 7,
        // so the label loses 42 units of width and the 35 by 49 indicator sits vertically centred
        // 42 units from the right edge.
        float iconSize = Math.min(height * 0.35f, width * 0.2f);
        float iconPadding = iconSize * 0.2f;
        Insets insets = view.getPadding();
        float labelX = x + insets.left;
        float labelWidth = width - insets.left - insets.right - iconSize - iconPadding;
        layoutContent(labelX, labelWidth);
        indicator = IconFactory.create(atlas,
                x + width - iconSize - iconPadding,
                y + height * 0.5f - iconSize * 0.7f,
                iconSize,
                iconSize * 1.4f,
                0);
    }
    protected void layoutContent(float x, float width) {
        LabelWidget labelWidget = view.valueLabel;
        labelWidget.layout(x, labelWidget.y, width, labelWidget.height);
    }
    public void onIndexChanged(Integer idx, Object src)
    {
        // With a model the value goes through fromValue and then toChoiceIndex and is rounded, so
        // 2.4 becomes 2; without a model the raw value is used as the item value.
        if(model != null) {
            idx = Math.round(model.toChoiceIndex(model.fromValue(idx)));
        }
        this.selectItem(idx);
    }
    protected ChoiceOption<String> selectItem(int idx)
    {
        // itemStore turns the item value into a list position; a position outside items leaves
        // both the display and selectedIndex unchanged.
        idx = itemStore.indexOf(idx);
        if(items == null) return null;
        if(idx < 0 || idx >= items.length) return null;
        this.selectedIndex = idx;
        final ChoiceOption selection;
        // An option with no label is shown as the literal text "null".
        if((selection = items[idx]).label == null)
        {
            view.setValue("null");
        }
        else
        {
            view.setValue(selection.label);
        }
        return selection;
    }
    @Override
    public void dispose()
    {
        view.clear();
        if(selection != null){
            selection.removeListener(this);
            selection = null;
        }
        if(dataSource != null){
            dataSource.removeListener(dataListener);
            dataSource = null;
        }
    }

    /**
     * Parameter carrying an option array; dispose detaches dataListener from it and clears it.
     */
    private Parameter<ChoiceOption[]> dataSource;
    final class ArrayListener implements ParameterListener {
        @Override
        public final void dataChanged(Object value, Object src) {
            // A new array replaces the items and shows the current value again.
            setItems((ChoiceOption[]) value);
        }
    }
    private final ArrayListener dataListener = new ArrayListener();
    /**
     * Maps between item values and list positions; filled by setItems and refresh, and read by
     * selectItem and commitSelection.
     */
    protected final IntMap itemStore = new IntMap();
    /**
     * Context set by refresh; when non-null it converts between parameter values and choice
     * indices in both directions.
     */
    protected Context model;
    @Override
    public final void draw(Settings renderer, float dT) {
        if(!visible) return;
        view.draw(renderer, dT);
        // indicator stays null until the first layout, so nothing is drawn before then.
        if(indicator != null) {
            renderer.setColor(view.valueLabel.getColor());
            renderer.drawShape(indicator, 0f, 0f);
        }
    }
    @Override
    public final boolean isDirty() {return view.isDirty();}
    private PolygonRegion indicator;
    protected int selectedIndex;
    protected ClickListener clickListener;
    @Override
    public void onClick(int batchHandler)
    {
        // A set click listener takes over entirely, and no picker opens.
        if(clickListener != null)
        {
            clickListener.onClick(batchHandler);
            return;
        }

        if(items == null) return;
        openPicker(selectedIndex);
    }
    protected void openPicker(int selectedIndex) {
        // The picker preselects the selectedIndex field and reports the picked position to
        // commitSelection.
        ListPicker builder = new ListPicker(screen, label, items, this::commitSelection);
        builder.setSelectedIndex(this.selectedIndex);
        builder.show();
    }

    @Override public void onLongClick(int batchHandler) {}

    public void commitSelection(int selection) {
        // The control is deactivated even when no parameter is bound.
        setActive(false);
        if(this.selection == null) return;
        // map the picked list position back to a parameter value
        selection = itemStore.valueAt(selection);
        // This reverses onIndexChanged: list position, then item value, then model value. The
        // final value is rounded to the nearest int.
        if(model != null) selection = Math.round(model.toValue(model.fromChoiceIndex((float) selection)));
        // Passing this as source marks the change as coming from this control.
        this.selection.set(selection, this);
    }
    public static ChoiceOption<String>[] toItems(String[] strings)
    {
        // Each string becomes one option, in the same order.
        ChoiceOption[] result = new ChoiceOption[strings.length];
        for(int i = 0; i < strings.length; i++)
        {
            result[i] = ChoiceOption.of(strings[i]);
        }
        return result;
    }
    /** The choices of a model as options, each keeping its index. */
    public static ChoiceOption<String>[] toItems(Choice[] choices)
    {
        ChoiceOption[] result = new ChoiceOption[choices.length];
        for(int i = 0; i < choices.length; i++)
        {
            result[i] = new ChoiceOption<>(choices[i].label, choices[i].label, choices[i].index);
        }
        return result;
    }
    public final boolean hasSelection()
    {
        return selection != null;
    }
    @Override
    public void dataChanged(Object value, Object src) {onIndexChanged((Integer)value, src);}
}
