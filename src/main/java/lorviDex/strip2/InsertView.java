/*
 * Cell that names the effect loaded in one insert output of a strip, picked by insertIndex. bind
 * resolves that output and binds the enable indicator, or shows a constant "on" when the output
 * has none. It then listens to the output's source parameter. Each source value is mapped to a
 * slot in the data source's effect bank, and a node subscription on that slot refreshes the name
 * when its menu changes. detach removes the listener and releases the subscription. The name
 * indicator is drawn in the overlay pass; the tab and label draw in the regular pass.
 */
package lorviDex.strip2;

import lorviDex.subscription.NodeSubscription;
import lorviDex.strips.ChannelStrip;
import lorviDex.channel6.DataSource;
import lorviDex.effects.EffectBank;
import lorviDex.effects.EffectNode;
import lorviDex.effects.EffectRack;
import lorviDex.indicator.IndicatorWidget;
import lorviDex.menu.Listener;
import lorviDex.menu.Menu;
import lorviDex.param.ParameterListener;
import lorviDex.dynamics2.InsertEffect;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.section.SectionType;
import lorviDex.selector.Selector;

public final class InsertView extends DeviceView implements ParameterListener, Listener {
    private InsertEffect insertSource;
    private EffectBank<? extends EffectRack> insertList;
    private NodeSubscription insertTrack;
    private final Selector insertLabel = new Selector(this.screenManager, -1);
    private final IndicatorWidget insertNameField = new IndicatorWidget(this.screenManager, "Ins");
    /**
     * Position in patch.getOutputs(); fixed for the life of the cell.
     */
    private final int insertIndex;
    /**
     * Last in-range slot chosen by selectInsert. An out-of-range source value leaves it unchanged,
     * and onChange reads it to refresh the label.
     */
    private int selectedIndex;

    public InsertView(ScreenManager contentView, SectionType type, int insertIndex) {
        super(contentView, type);
        this.insertIndex = insertIndex;
        addChild(this.insertNameField);
        addChild(this.insertLabel);
    }

    @Override
    public final void bind(ChannelStrip patch, DataSource<?> dataSource) {
        if (!checkFeature(patch)) {
            return;
        }

        // Without an effect bank there are no slots to name, so the cell stays hidden.
        if (dataSource.effects == null) {
            setVisible(false);
            return;
        }
        this.insertList = dataSource.effects;
        InsertEffect[] outputs = patch.getOutputs();

        // Strips with fewer outputs than this cell's index get no cell; for example, insertIndex 2
        // with two outputs is hidden.
        if (this.insertIndex >= outputs.length) {
            setVisible(false);
            return;
        }
        insertSource = outputs[this.insertIndex];

        if (insertSource == null) {
            setVisible(false);
            return;
        }

        // Outputs that cannot be switched off still show an indicator, fixed at on.
        if (insertSource.enabled != null) {
            this.insertNameField.bind(insertSource.enabled);
        } else {
            this.insertNameField.setConstant(Boolean.TRUE);
        }
        // Source changes arrive in dataChanged; detach removes this listener again.
        insertSource.source.addListener(this);
        // Applies the current selection at once instead of waiting for the first change.
        selectInsert(insertSource.source.getValue());
        setVisible(true);
    }

    @Override
    public final void detach() {
        super.detach();

        if (this.insertSource != null) {
            this.insertSource.source.removeListener(this);
        }

        if (this.insertTrack != null) {
            this.insertTrack.release();
            this.insertTrack = null;
        }
    }

    @Override
    public final void draw(Settings settings, float delay) {
        if (!this.visible) {
            return;
        }
        this.tabs.draw(settings, delay);
        this.insertLabel.draw(settings, delay);
    }

    @Override
    public final void drawOverlay(Settings settings) {
        if (!this.visible) {
            return;
        }
        this.insertNameField.draw(settings, 1.0f);
    }

    @Override
    public final void layout() {
        this.tabs.setBounds(this.x, this.y, this.width, this.height);
        float paddingLeft = this.tabs.getPadding();
        float paddingRight = paddingLeft * 2;
        this.insertLabel.setBounds(this.x + paddingLeft, this.y + paddingLeft, this.width - paddingRight, this.height - paddingRight);
        drawContent(this.insertNameField);
    }

    private void showInsertName(EffectNode insertNode) {
        this.insertLabel.setText(insertNode.getDetail());
    }

    /**
     * Converts a source value to a bank slot with the output's toSlotIndex. The value must be
     * non-null, because unboxing null throws. An out-of-range slot clears the label and keeps the
     * old subscription and selectedIndex. An in-range slot releases the previous subscription
     * before subscribing to the new slot's node by local name. That way one subscription is active
     * at a time, and it is attached to the bank so onChange fires for that node.
     */
    private void selectInsert(Integer value) {
        EffectNode[] slots = this.insertList.slots;
        int selectedIndex = this.insertSource.toSlotIndex(value.intValue());

        if (selectedIndex < 0 || selectedIndex >= slots.length) {
            this.insertLabel.setText((String) null);
        } else {
            this.selectedIndex = selectedIndex;
            EffectNode insert = slots[this.selectedIndex];

            if (this.insertTrack != null) {
                this.insertTrack.release();
            }
            this.insertTrack = new NodeSubscription(insert.getLocalName(), this);
            this.insertTrack.attach(this.insertList);
            showInsertName(insert);
        }
    }

    @Override
    public final void onChange(Menu menu, String changeDetail, Object newValue) {
        // Runs when the subscribed node changes. It bounds-checks again against the bank's current
        // slots before reading the name.
        EffectNode[] slots = this.insertList.slots;

        if (this.selectedIndex < 0 || this.selectedIndex >= slots.length) {
            this.insertLabel.setText((String) null);
        } else {
            showInsertName(slots[this.selectedIndex]);
        }
    }

    @Override
    public final void dataChanged(Object oldValue, Object newValue) {
        // The first argument of the change is what gets mapped to a slot.
        selectInsert((Integer) oldValue);
    }
}
