/*
 * Selector that shows the module chosen by a link's type parameter and optional index parameter,
 * looked up in a GroupList of options. Binding stores the link and list and listens to both
 * parameters and to an optional option source. Every change, whether through dataChanged,
 * onIndexChanged or onChanged, runs selectItem again. selectItem ignores its argument, clears the
 * row, and either binds it to the found item and group or shows "Unknown". A click opens a
 * ModulePicker wired to the same two parameters.
 */
package lorviDex.selector;

import lorviDex.strips.ChannelStrip;
import lorviDex.choice.ChoiceOption;
import lorviDex.options.GroupList;
import lorviDex.options.LinkBase;
import lorviDex.module.Listener;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.options.OptionSource;
import lorviDex.param.Parameter;
import lorviDex.pickers.ModulePicker;
import lorviDex.item.ItemRow;
import lorviDex.screen.ScreenManager;
import lorviDex.util.Pair;
import lorviDex.xx.LabelWidget;

public final class ModuleSelector extends BaseSelector implements Listener {
    private GroupList<OptionItem> modules;
    private LinkBase moduleSource;
    private Parameter<Integer> indexSource;
    private OptionSource moduleListener;
    public ModuleSelector(ScreenManager screen) {
        super(screen, "", new ModuleSlotView(screen));
    }

    public final void bindModule(LinkBase source, GroupList<OptionItem> modules)
    {
        this.bindModuleWithListener(source, modules, null);
    }

    /** The same as {@link #bindModule(LinkBase, GroupList)}, for a link that gives its values as left and right levels. */
    public final void bindModule(lorviDex.module.LinkBase source, GroupList<OptionItem> modules)
    {
        // The right level goes first and the left level second, followed by the link's label.
        this.bindModule(new lorviDex.options.LinkItem<>(source.getRightLevel(), source.getLeftLevel(), source.getLabel()), modules);
    }

    public final void bindModuleWithOptions(LinkBase source, GroupList<OptionItem> modules, ChannelStrip node)
    {
        // A stereo strip binds the list of choices that can be taken as a pair instead.
        if(node.isStereo()){
            // A stereo strip binds the list of stereo pairs in place of the full list.
            modules = modules.stereoPairs();
        }
        this.bindModuleWithListener(source, modules, null);
    }

    private void bindModuleWithListener(LinkBase source, GroupList<OptionItem> modules, OptionSource listener) {
        this.moduleSource = source;
        this.modules = modules;
        this.moduleListener = listener;
        // The index parameter may be null, in which case findModule uses index 0.
        indexSource = source.indexParam();
        if(indexSource != null)
        {
            indexSource.addListener(this);
        }
        // setSelection registers for the type parameter and calls refresh; selectItem then shows
        // the module even if refresh returned early.
        this.setSelection(source.typeParam());
        if(listener != null) listener.addListener(this);
        this.selectItem(0);
    }
    @Override
    public final void dispose()
    {
        super.dispose();
        this.refreshLabel();
        if(indexSource != null) indexSource.removeListener(this);
        if(moduleListener != null) moduleListener.removeListener(this);
    }
    private void refreshLabel()
    {
        final ItemRow display = (ItemRow) this.view;
        display.clear();
    }

    @Override
    protected final void layoutContent(float x, float width) {
        super.layoutContent(x, width);
        LabelWidget labelBox;
        (labelBox = ((ItemRow) view).label).layout(
                x,
                labelBox.y,
                width,
                labelBox.height);
    }

    @Override
    public final void onClick(int batchHandler)
    {
        final ModulePicker loader = new ModulePicker(screen, this.modules);
        final LinkBase source = moduleSource;
        // The picker registers its own listeners on both parameters, and onValueChanged starts it
        // from the current type.
        loader.selection = source.typeParam();
        loader.indexSource = source.indexParam();
        loader.selection.addListener(loader);
        if(loader.indexSource != null) loader.indexSource.addListener(loader);
        loader.onValueChanged(loader.selection.get(), null);
        loader.show();
    }

    @Override
    public final void onIndexChanged(Integer value, Object src) {this.selectItem(0);}
    @Override
    protected final ChoiceOption<String> selectItem(int idx)
    {
        refreshLabel();
        // Before binding there is no list, so the row stays cleared.
        if(modules == null) return null;
        Pair pair;
        if((pair = findModule()) == null)
        {
            ((ItemRow) view).setValue("Unknown");
            return null;
        }
        ((ItemRow) view).bind((OptionItem) pair.second, (OptionGroup) pair.first, -1);
        return null;
    }

    /**
     * The group and item the type and index parameters point to. Without a type parameter the
     * item is looked up by index in any group; without an index parameter the index is 0.
     */
    private Pair findModule()
    {
        final int index = indexSource == null ? 0 : indexSource.get();
        if(this.selection == null) return modules.findUnit(index);
        return modules.find((Integer) this.selection.get(), index);
    }

    @Override
    public final void onChanged() {
        Integer modIndex = (Integer) selection.get();
        this.selectItem(0);
    }

    @Override
    public final void dataChanged(Object idx, Object src) {idx = (Integer)idx; this.selectItem(0);}

    static final class ModuleSlotView extends ItemRow {
        public ModuleSlotView(ScreenManager screen) {
            super(screen);
        }
        @Override
        public final void arrange() {
            // Worked example with the label visible: height 60 and spacing 2 give labelHeight 18,
            // valueLabel.y = y + 2, and label.y = y + 60 - 18 - 8 = y + 34; a hidden label lets
            // the value take the full height.
            final float padding = getSpacing();
            float labelHeight;
            if(label.isVisible())
            {
                labelHeight = height * 0.3f;
            }
            else
            {
                labelHeight = height;
            }
            valueLabel.y = y + padding;
            valueLabel.height = labelHeight;
            if(label.isVisible())
            {
                label.y = y + height - labelHeight - padding * 4f;
                label.height = labelHeight;
            }
            // Child layout waits until the value label has a width.
            if(valueLabel.width > 0)
            {
                valueLabel.layout(
                        valueLabel.x,
                        valueLabel.y,
                        valueLabel.width,
                        valueLabel.height);
                label.layout(
                        label.x,
                        label.y,
                        label.width,
                        label.height);
            }
        }
    }

}
