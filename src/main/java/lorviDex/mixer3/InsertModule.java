/*
 * An insert panel that edits one insert slot and routes its left and right sides to channel strips
 * through two InsertChannel selectors, each showing or hiding its own mute-styled toggle. open
 * binds the slot editor and builds a fresh InsertRouting over the data source. It registers a
 * listener on every strip that has an insert, then binds the selectors to that routing's
 * parameters. release undoes the listener registration. addControls also hands the insert mode
 * toggle to an outer container.
 */
package lorviDex.mixer3;

import lorviDex.button.ToggleButton;
import lorviDex.strips.ChannelStrip;
import lorviDex.choice.ChoiceOption;
import lorviDex.layout.LinearContainer;
import lorviDex.insert.InsertPanel;
import lorviDex.inserts.InsertRouting;
import lorviDex.inserts.InsertSlot;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.slots.SlotView;
import lorviDex.ui.Dimens;
import lorviDex.ui.SlotCallback;

public final class InsertModule extends InsertPanel {
    private InsertRouting routingState;
    private final ToggleButton insertModeControl;

    public InsertModule(final ScreenManager screenMgr) {
        super(screenMgr);
        this.insertModeControl = new ToggleButton(this.screenManager, "Insert mode");
        this.leftLabel.setText("Insert L");
        this.rightLabel.setText("Insert R");
        this.leftToggle = new ToggleButton(screenMgr, "Insert");
        this.rightToggle = new ToggleButton(screenMgr, "Insert");
        this.leftToggle.setStyle("mute");
        this.rightToggle.setStyle("mute");
        this.leftSelector = new InsertChannel(screenMgr, this.leftToggle, "Insert L");
        this.rightSelector = new InsertChannel(screenMgr, this.rightToggle, "Insert R");
        this.add(this.leftToggle);
        this.add(this.rightToggle);
        this.add(this.leftSelector);
        this.add(this.rightSelector);
        this.add(this.insertModeControl);
        this.minSize.height = 3.0f * Dimens.rowHeight;
    }

    @Override
    public final void addControls(final LinearContainer linearContainer) {
        linearContainer.add(this.insertModeControl);
    }

    @Override
    public final void open(final SlotView slotView, final SlotCallback insertListener) {
        final int slotIndex = slotView.index;
        // The slot is cast to InsertSlot, so open expects the slot at this view's index to be an
        // insert slot; its mode parameter is bound to the mode toggle at the end of open.
        final InsertSlot channel = (InsertSlot) this.dataSource.inserts.slots[slotIndex];
        this.selectSlot(slotIndex);
        this.slotEditor.slot = slotIndex;
        this.slotEditor.bind(channel, this.dataSource.inserts);
        this.slotEditor.callback = insertListener;
        this.bindSlot(slotView);
        final ChoiceOption[] choiceOptions = slotView.choices;
        this.routingState = new InsertRouting(this.dataSource);
        final InsertRouting routingState = this.routingState;
        // Strips whose insert is null get no listener, and the same null test in release keeps
        // registration and removal in step.
        for (int i = 0; i < routingState.source.strips.length; ++i) {
            final ChannelStrip channelStrip = routingState.source.strips[i];
            if (channelStrip.insert != null) {
                channelStrip.insert.changes.addListener(routingState.new ChangeListener((byte) 0));
            }
        }
        this.routingState.refresh();
        ((InsertChannel) this.leftSelector).setSelection(this.dataSource);
        ((InsertChannel) this.rightSelector).setSelection(this.dataSource);
        // Each slot has a left and a right routing parameter.
        this.leftSelector.bindChoices(this.routingState.params.get(slotIndex << 1), choiceOptions);
        // For slot 3, the left selector takes routing parameter 6 and the right one takes
        // parameter 7.
        final Parameter value = this.routingState.params.get((slotIndex << 1) + 1);
        this.rightSelector.bindChoices(value, choiceOptions);
        this.insertModeControl.bind(channel.mode);
    }

    @Override
    public final void release() {
        super.release();
        // routingState is null until open has run once, so releasing a panel that was never opened
        // skips the cleanup. Otherwise removeAll is called on the change list of each strip that
        // has an insert.
        if (this.routingState != null) {
            final ChannelStrip[] strips;
            for (int length = (strips = this.routingState.source.strips).length, i = 0; i < length; ++i) {
                final ChannelStrip channelStrip;
                if ((channelStrip = strips[i]).insert != null) {
                    channelStrip.insert.changes.removeAll();
                }
            }
        }
    }
}
