package lorviDex.lists;

import lorviDex.controls.ButtonWidget;
import lorviDex.element.Element;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.scroll.ScrollList;
import lorviDex.theme.Colors;
import lorviDex.ui.ClickListener;
import lorviDex.ajf.ColorUtils;
import lorviDex.views.BaseView;
import lorviDex.views.ValueView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling list of views of which one can be selected. A tap on a row selects it, writing its
 * index to the bound selection, and goes to the click listener with the index.
 */
public class ListView extends ScrollList implements ListContainer {

    public ClickListener clickListener;
    protected final List<BaseView> views = new ArrayList<>();
    protected int selectedIndex = -1;
    private Parameter<Integer> selection;
    private final ParameterListener<Integer> selectionListener = (value, source) -> setSelectedIndex(value == null ? -1 : positionOf(value));

    public ListView(ScreenManager context) {
        super(context);
    }

    /**
     * Adds a row showing a text.
     */
    public ValueView addItem(String text) {
        ValueView row = new ValueView(context, text);
        row.valueLabel.alignment = lorviDex.style.Alignment.LEFT;
        addItem(row);
        return row;
    }

    /**
     * Adds a view as a row; taps on it select it.
     */
    public <T extends BaseView> T addItem(T view) {
        views.add(view);
        return addRow(view);
    }

    /**
     * Adds an element as a row; taps on a value view or a button select it.
     */
    protected <T extends Element> T addRow(T row) {
        final int index = items.size();
        if (row instanceof ValueView) {
            ((ValueView) row).owner = new ClickListener() {
                @Override
                public void onClick(int id) {
                    onItemClick(index);
                }

                @Override
                public void onLongClick(int id) {
                    if (clickListener != null) {
                        clickListener.onLongClick(index);
                    }
                }
            };
        } else if (row instanceof ButtonWidget) {
            ((ButtonWidget) row).clickListener = id -> onItemClick(index);
        }
        return super.addItem(row);
    }

    @Override
    public void append(Element row) {
        addRow(row);
    }

    public List<BaseView> getItems() {
        return views;
    }

    /**
     * The row at the position, or null.
     */
    public Element getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public int size() {
        return items.size();
    }

    /**
     * Removes all rows.
     */
    public void clear() {
        views.clear();
        clearItems();
        selectedIndex = -1;
    }

    // Selection

    /**
     * Shows the selection held by the parameter and writes taps to it, until {@link #unbind()}.
     */
    public void bind(Parameter<Integer> selection) {
        unbind();
        this.selection = selection;
        if (selection != null) {
            selection.addListener(selectionListener);
            Integer value = selection.getValue();
            setSelectedIndex(value == null ? -1 : positionOf(value));
        }
    }

    /**
     * The same as {@link #bind}.
     */
    public void bindSelection(Parameter<Integer> selection) {
        bind(selection);
    }

    @Override
    public void unbind() {
        if (selection != null) {
            selection.removeListener(selectionListener);
            selection = null;
        }
    }

    @Override
    public void release() {
        unbind();
        super.release();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * The selection value of the row at the position; by default the position.
     */
    protected int valueAt(int position) {
        return position;
    }

    /**
     * The position of the row with the selection value, or -1.
     */
    protected int positionOf(int value) {
        return value;
    }

    protected void onItemClick(int index) {
        setSelectedIndex(index);
        if (selection != null) {
            selection.setValue(valueAt(index), this);
        }
        if (clickListener != null) {
            clickListener.onClick(index);
        }
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        super.draw(ctx, parentAlpha);
        Element selected = getItem(selectedIndex);
        if (selected != null && selected.isVisible() && selected.y + selected.height > y && selected.y < y + height) {
            ctx.pushClip(x, y, width, height);
            ctx.setColor(ColorUtils.withAlpha(Colors.accent, 0.35f * parentAlpha));
            ctx.fillRect(selected.x, selected.y, selected.width, selected.height);
            ctx.popClip();
        }
    }
}
