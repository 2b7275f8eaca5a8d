/*
 * Selector for one effect-rack slot, bound to the rack's program index with the rack's descriptors
 * as options. A plain click sends clickIndex to clickListener2, or acts as a long click in
 * longPressMode, and a long click takes the base click path that ends in openPicker. openPicker
 * shows a toast while the rack is unavailable, defers to the rack menu when that opens, and
 * otherwise shows a two-column EffectPicker. There, choosing a category reloads the effect list,
 * and clicking an effect writes its id into the target parameter. While the rack is unavailable
 * the view shows the slot node's name instead of an effect.
 */
package lorviDex.selector;

import lorviDex.choice.ChoiceOption;
import lorviDex.dialogs.Widget;
import lorviDex.effects.EffectBank;
import lorviDex.effects.EffectDescriptor;
import lorviDex.effects.EffectNode;
import lorviDex.effects.EffectRack;
import lorviDex.fx.ManageFxMenu;
import lorviDex.model.LabeledGroup;
import lorviDex.layout.LinearLayout;
import lorviDex.layout.Frame;
import lorviDex.lists.ListView;
import lorviDex.notify.Toast;
import lorviDex.popup.PopupWidget;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.screen.ScreenManager;
import lorviDex.toggle.SwitchView;
import lorviDex.text.CaptionLabel;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Metrics;
import lorviDex.observable.Observables;
import lorviDex.views.BaseView;
import lorviDex.xx.LabelWidget;

import java.util.List;

public final class EffectRackSelector extends BaseSelector<SwitchView> {
    /**
     * Receives clickIndex, not the batch handler, on a plain click.
     */
    public ClickListener clickListener2;
    public int clickIndex;
    private EffectBank<?> rackSlots;
    private EffectRack rack;
    public boolean longPressMode = false;
    public EffectRackSelector(ScreenManager screen) {
        super(screen, "", new SwitchView(screen, -1, ""));
        view.setAnimated(false);
        // Clicks on the view are routed back to this selector's onClick.
        view.setClickListener(this);
    }

    public final void setRack(EffectRack rack, EffectBank<?> rackSlots) {
        this.rack = rack;
        this.rackSlots = rackSlots;
        final EffectDescriptor[] cs = rack.getDescriptors();
        // The descriptors serve directly as options, which the EffectDescriptor cast in selectItem
        // depends on.
        super.bindSelection(rack.programIndex, cs);
        setEnabled(true);
    }

    @Override
    protected final ChoiceOption<String> selectItem(int idx) {
        // While unavailable the slot's node name is shown and an empty option returned, bypassing
        // the base lookup, so selectedIndex is unchanged.
        if(!rack.isAvailable())
        {
            final int slotIndex = rack.getSlotIndex();
            EffectNode slot = this.rackSlots.slots[slotIndex];
            view.setValue(slot.getName());
            return ChoiceOption.of("");
        }
        final ChoiceOption item;
        if ((item = super.selectItem(idx)) == null) return null;
        final EffectDescriptor descriptor = (EffectDescriptor) item;
        // The caption shows the effect name beside the option label.
        this.view.caption.setText(descriptor.name);
        return item;
    }

    @Override
    protected final void openPicker(int selectedIndex) {
        if(this.selection == null) return;
        if(!rack.isAvailable())
        {
            Toast.show(screen, "Not available", 0);
            return;
        }
        // If the rack menu opens for this slot it replaces the effect picker.
        if(new ManageFxMenu(screen).editor.rackMenu.open(screen, rack.getSlotIndex())) return;

        EffectPicker picker = new EffectPicker(screen, rack.getCategories());
        // The title numbers slots from 1, so slot index 0 gives "FX Rack 1".
        picker.setTitle("FX Rack " + (rack.getSlotIndex() + 1));
        picker.target = selection;
        int current = picker.target.get();
        // preselect the category and effect of the current value
        search:
        for (int i = 0; i < picker.categories.size(); i++) {
            List<EffectDescriptor> cmds = picker.categories.get(i).items;
            for (int cmd = 0; cmd < cmds.size(); cmd++) {
                if (cmds.get(cmd).id == current) {
                    // The labelled loop stops at the first matching id; with no match, category
                    // stays 0 and effect stays -1. Category is set first because the picker
                    // listens to it and reloads the effect list.
                    picker.category.set(i, null);
                    picker.effect.set(cmd, null);
                    break search;
                }
            }
        }
        picker.show();
    }

    @Override
    public final void layout(float x, float y, float width, float height) {
        super.layout(x, y, width, height);
        // The caption takes the value label's x and width but keeps its own y and height.
        LabelWidget idxBox = view.valueLabel;
        CaptionLabel fxBox;
        (fxBox = view.caption).layout(
                idxBox.x,
                fxBox.y,
                idxBox.width,
                fxBox.height);
    }


    @Override
    public final void onClick(int batchHandler) {
        if(longPressMode) {onLongClick(batchHandler); return;}
        if(clickListener2 != null)
        clickListener2.onClick(clickIndex);
    }
    @Override
    public final void onLongClick(int batchHandler) {
        // The base onClick either calls the inherited clickListener or opens the picker.
        super.onClick(clickIndex);
    }

    /**
     * Dialog with a category list and an effect list; target must be assigned before show, since
     * onClick and dataChanged read it.
     */
    static final class EffectPicker extends Widget implements ParameterListener, ClickListener {

        final List<LabeledGroup<EffectDescriptor>> categories;
        final Parameter<Integer> category = Observables.create(0);
        /**
         * -1 means no effect is selected yet.
         */
        final Parameter<Integer> effect = Observables.create(-1);
        Parameter<Integer> target;
        private final PopupWidget categoryPanel = new PopupWidget(screen);
        private final PopupWidget effectPanel = new PopupWidget(screen);
        private final LabelWidget categoryTitle = new LabelWidget(screen, "Category");
        private final LabelWidget effectTitle = new LabelWidget(screen, "FX");
        private final ListView categoryList = new ListView(screen);
        private final ListView effectList = new ListView(screen);
        public EffectPicker(ScreenManager screen, List<LabeledGroup<EffectDescriptor>> categories) {
            super(screen);
            this.categories = categories;
            addChild(categoryPanel);
            addChild(effectPanel);
            addChild(categoryList);
            addChild(effectList);
            addChild(categoryTitle);
            addChild(effectTitle);
            for (LabeledGroup group : categories) {
                this.categoryList.addItem(group.name);
            }
            this.categoryList.bind(this.category);
            this.category.addListener(this);
            this.effectList.bind(effect);
            this.effectList.clickListener = this;
        }
        @Override
        public final float getPreferredHeight(float width, float height) {
            return height * 0.8f;
        }
        @Override
        public final void layoutChildren(float x, float y, float width, float height) {
            LinearLayout cb = new LinearLayout(1);
            Frame categoryColumn;
            (categoryColumn = new Frame(
                    categoryTitle, categoryPanel, categoryList)).mode = 1;
            // The category column is weighted 0.7 against 1 for the effect column.
            cb.add(categoryColumn.build(), 0.7f);
            Frame effectColumn;
            (effectColumn = new Frame(
                    effectTitle, effectPanel, effectList)).mode = 1;
            cb.add(effectColumn.build(), 1f);
            cb.build().layout(x, y, width, height);
        }
        @Override
        public final void onClick(int batchHandler) {
            // The clicked position is an index into the effects of the current category.
            EffectDescriptor moduleDescriptor = this.categories.get(category.get()).items.get(batchHandler);
            target.set(moduleDescriptor.id, this);
            dismiss();
        }
        @Override
        public final void dataChanged(Object idx, Object src) {
            Integer categoryIndex = (Integer) idx;
            // load effect set
            for (BaseView item : effectList.getItems()) {
                item.clear();
            }
            effectList.clear();
            for (EffectDescriptor descriptor : this.categories.get(categoryIndex).items) {
                this.effectList.addItem(new EffectSlotView(screen, descriptor));
            }
            // Re-layout and preselection run only once the list has a width; before the first
            // layout, openPicker's preselection sets effect.
            if(this.effectList.width != 0) {
                this.effectList.layout(
                        this.effectList.x,
                        this.effectList.y,
                        this.effectList.width,
                        this.effectList.height);
                int catIndex = this.category.get();
                int value = target.get();
                for (int i = 0; i < categories.size(); i++) {
                    List<EffectDescriptor> cmds = this.categories.get(i).items;
                    for (int cmd = 0; cmd < cmds.size(); cmd++) {
                        EffectDescriptor command = cmds.get(cmd);
                        // Only a match in the currently shown category sets effect; otherwise
                        // effect keeps its previous value.
                        if (
                                command.id == value
                                        && i == catIndex
                        ) {
                            this.effect.set(cmd, null);
                            return;
                        }
                    }
                }
            }
        }
    }

    public static final class EffectSlotView extends SwitchView {
        public EffectSlotView(ScreenManager screen, EffectDescriptor descriptor) {
            this(screen, descriptor.name, descriptor.detail);
        }
        private EffectSlotView(ScreenManager screen, String label, String desc) {
            super(screen, label, desc);
            setAnimated(false);
            // Rows are 1.4 times the standard row height to fit the name and the detail text.
            sizeHint.height = 1.4f * Metrics.rowHeight;
        }
    }
}
