package lorviDex.insert;

import lorviDex.button.ToggleButton;
import lorviDex.channel6.DataSource;
import lorviDex.effects.EffectBank;
import lorviDex.element.Element;
import lorviDex.geometry.Size;
import lorviDex.inserts.InsertSlot;
import lorviDex.layout.LinearContainer;
import lorviDex.screen.ScreenManager;
import lorviDex.selector.SimpleSelector;
import lorviDex.slots.SlotView;
import lorviDex.stripmodules.StripModule;
import lorviDex.ui.SlotCallback;
import lorviDex.xx.LabelWidget;

/**
 * A strip module that edits one slot of the console's insert bank ({@link DataSource#inserts}):
 * the slot's left and right insert points, each with its label, the switch of the insert it takes
 * and a selector of the strip it takes it from. A subclass makes the switches and selectors, adds
 * its own controls and binds them when a slot opens.
 */
public abstract class InsertPanel extends StripModule {
    protected final LabelWidget leftLabel;
    protected final LabelWidget rightLabel;
    protected ToggleButton leftToggle;
    protected ToggleButton rightToggle;
    protected SimpleSelector leftSelector;
    protected SimpleSelector rightSelector;
    /** The least room the panel needs; its height is kept as the panel's smallest height. */
    protected final Size minSize = new Size();
    /** The console whose insert slots the panel edits; set by whoever shows the panel. */
    protected DataSource<?> dataSource;
    /** The slot open in the panel. */
    protected final SlotEditor slotEditor = new SlotEditor();
    private int selectedSlot = -1;
    private SlotView slotView;

    protected InsertPanel(ScreenManager context) {
        super(context);
        this.leftLabel = addChild(new LabelWidget(context, ""));
        this.rightLabel = addChild(new LabelWidget(context, ""));
    }

    /** The same as {@link #addChild}. */
    protected final <T extends Element> T add(T child) {
        return addChild(child);
    }

    /** Adds the panel's own controls to a row of controls outside it. */
    public abstract void addControls(LinearContainer container);

    /** Opens the slot of the view's index in the panel. */
    public abstract void open(SlotView slotView, SlotCallback callback);

    /** Marks the slot of the index as the one open in the panel. */
    protected final void selectSlot(int index) {
        this.selectedSlot = index;
    }

    /** Keeps the view of the open slot (its meters and choices). */
    protected final void bindSlot(SlotView slotView) {
        this.slotView = slotView;
    }

    @Override
    public float getPreferredHeight() {
        return Math.max(super.getPreferredHeight(), this.minSize.height);
    }

    /** The slot open in a panel: its index, the slot and its bank, and the callback it was opened with. */
    public static final class SlotEditor {
        public int slot = -1;
        public SlotCallback callback;
        private InsertSlot insert;
        private EffectBank<?> bank;

        public void bind(InsertSlot insert, EffectBank<?> bank) {
            this.insert = insert;
            this.bank = bank;
        }
    }
}
