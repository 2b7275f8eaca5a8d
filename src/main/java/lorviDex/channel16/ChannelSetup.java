/*
 * Sets up one DCA group, picked by channelId as an index into the session's DCA groups. Each
 * channel of the data source gets a MixSlot whose boolean shows membership; a user toggle adds the
 * channel, or removes it along with its position in every per-member list. A user change of the
 * target mix asks for confirmation first. Yes deselects all, rebuilds the processor if the mix
 * differs and refreshes the slots, while No or a dismiss reloads the values from the group. The
 * fader mode is written to the group and its processor only when the screen closes.
 */
package lorviDex.channel16;

import lorviDex.binding.MemberBinding;
import lorviDex.bus.Bus;
import lorviDex.channels3.Channel;
import lorviDex.choice.ChoiceOption;
import lorviDex.config.JsonObject;
import lorviDex.control.Control;
import lorviDex.channel6.DataSource;
import lorviDex.dca.DcaControl;
import lorviDex.dca.DcaGroup;
import lorviDex.dca.DcaMember;
import lorviDex.dca.DcaProcessor;
import lorviDex.dca.Selection;
import lorviDex.dialog.ConfirmDialog;
import lorviDex.index.IndexSet;
import lorviDex.xx.LabelWidget;
import lorviDex.layout.Container;
import lorviDex.layout.Frame;
import lorviDex.layout.RowContainer;
import lorviDex.mix.MixViews;
import lorviDex.screen.ScreenManager;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.popup.PopupWidget;
import lorviDex.project2.ProjectSession;
import lorviDex.bus.RowList;
import lorviDex.screen.Screen;
import lorviDex.selector.SimpleSelector;
import lorviDex.sends.RoutingEntry;
import lorviDex.sends.RoutingState;
import lorviDex.state.GameState;
import lorviDex.ui.Dimens;
import lorviDex.update.Updater;
import lorviDex.widget.BaseWidget;

import java.util.ArrayList;
import java.util.List;

public final class ChannelSetup extends Screen implements ParameterListener {
    /**
     * Target mix selected in the panel; the "Any" choice carries -99.
     */
    private final Observables<Integer> targetMix;
    private final Observables<Integer> faderMode;
    private DcaGroup channel;
    private Updater updater;
    private MixPanel mixPanel;
    /**
     * Index into the session's DCA groups, saved and restored under "chId".
     */
    public int channelId;

    public ChannelSetup(GameState j) {
        super(j, 22);
        this.channelId = 0;
        this.targetMix = Observables.of(-1);
        this.faderMode = Observables.of(0);
    }

    @Override 
    public final void restoreState(JsonObject jsonObject) {
        this.channelId = jsonObject.get("chId", this.channelId);
    }

    @Override 
    public final void onOpen() {
        this.screenManager.setTitle("IDCA Setup");
        // Seeded with the first bus index using a null source, which never prompts;
        // syncFromChannel later replaces it with the group's own value.
        this.targetMix.set(Integer.valueOf(((Bus) ((ProjectSession) this.session).console.busBank.buses.get(0)).index), null);
        List groups = ((ProjectSession) this.session).dcas.groups;
        // An id past the end of the group list closes the screen.
        if (this.channelId < groups.size()) {
            this.channel = (DcaGroup) groups.get(this.channelId);
        } else {
            this.channel = null;
        }
        if (this.channel == null) {
            this.screenManager.goBack();
            return;
        }
        this.targetMix.addListener(this);
        if (this.mixPanel == null) {
            this.mixPanel = new MixPanel(this.screenManager, this.dataSource);
        }
        // One slot per source channel, in the same order as source.channels, so a slot's index is
        // a channel index.
        int length = this.mixPanel.source.channels.length;
        this.mixPanel.slots = new MixSlot[length];
        for (int i = 0; i < length; i++) {
            this.mixPanel.slots[i] = new MixSlot(this.mixPanel.source, this.channel, i);
        }
        this.mixPanel.targetSelector.setItems(this.mixPanel.slots);
        this.mixPanel.mixSelector.bind(this.channel, this.mixPanel.source);
        // Choice values 0, 1 and 2 are what onClose writes into the group and processor.
        this.mixPanel.faderModeSelector.setChoices(this.faderMode,
                new ChoiceOption[]{ChoiceOption.of("Default", 0), ChoiceOption.of("Ignore -\u221e\nfor sends", 1),
                ChoiceOption.of("Ignore -\u221e", 2)});
        // "Any" comes first, followed by the mixes of the data source
        ChoiceOption[] mixChoices = this.mixPanel.source.getMixChoices();
        ChoiceOption[] targetChoices = new ChoiceOption[mixChoices.length + 1];
        targetChoices[0] = ChoiceOption.of("Any", -99);
        System.arraycopy(mixChoices, 0, targetChoices, 1, mixChoices.length);
        this.mixPanel.targetMixSelector.setChoices(this.targetMix, targetChoices);
        this.screenManager.setContent(this.mixPanel);
        // Called after the listener is attached, but with a null source, so showing the group's
        // values raises no confirmation.
        syncFromChannel();
    }

    @Override 
    public final void onClose() {
        if (this.updater != null) {
            this.updater.stop();
        }
        if (this.channel != null) {
            // The fader mode reaches the group and processor only here, on close.
            int intValue = this.faderMode.get().intValue();
            this.channel.faderMode = intValue;
            ((DcaProcessor) this.channel.mixer).setFaderMode(intValue);
        }
        if (this.mixPanel != null) {
            this.mixPanel.release();
            // Dropping the panel makes the next onOpen build it and its slots again.
            this.mixPanel = null;
        }
        this.targetMix.removeAllListeners();
    }

    @Override 
    public final void saveState(JsonObject jsonObject) {
        jsonObject.put("chId", this.channelId);
    }

    private void syncFromChannel() {
        // Both sets pass a null source, so dataChanged ignores them; this is also how No and
        // dismiss put the selector back.
        this.targetMix.set(Integer.valueOf(this.channel.targetMix), null);
        this.faderMode.set(Integer.valueOf(this.channel.faderMode), null);
    }

    @Override 
    public final int getFlags() {
        return 0;
    }

    @Override 
    public final void dataChanged(Object obj, Object obj2) {
        final Integer num = (Integer) obj;
        // Only changes with a source, meaning ones from the selector, ask for confirmation.
        if (obj2 != null) {
            ConfirmDialog dialog = new ConfirmDialog(this.screenManager, "This will deselect all channels, continue?");
            dialog.setTitle("Warning");
            dialog.setNegativeButton("No", which -> syncFromChannel());
            dialog.setPositiveButton("Yes", which -> {
                this.channel.deselectAll();
                int intValue = num.intValue();
                DcaGroup group = this.channel;
                // The processor is rebuilt only when the mix really changes. It re-adds each
                // member's channel with the new mix and the group's fader mode, then notifies the
                // group listener.
                if (group.targetMix != intValue) {
                    DcaProcessor processor = (DcaProcessor) group.mixer;
                    processor.reset();
                    for (DcaMember member : group.members) {
                        processor.addChannel(this.dataSource.channels[member.channelIndex], intValue, group.faderMode, this.dataSource);
                    }
                    group.listener.onChanged(group);
                }
                group.targetMix = intValue;
                // Slots refresh with a null source, so they mirror membership without adding or
                // removing channels.
                for (MixSlot mixSlot : this.mixPanel.slots) {
                    mixSlot.refresh();
                }
            });
            // A dismiss callback given false reverts the selector to the group's stored values.
            dialog.setOnDismiss(z -> {
                if (!z) {
                    syncFromChannel();
                }
            });
            dialog.show();
        }
    }

    /**
     * Boolean observable for one channel index of the source: true while that channel is a member
     * of the group.
     */
    static final class MixSlot extends Observables {
        private final DataSource<?> source;
        private final DcaGroup channel;
        private final int index;

        MixSlot(DataSource<?> dataSource, DcaGroup group, int i) {
            super(Boolean.FALSE);
            this.source = dataSource;
            this.channel = group;
            this.index = i;
            refresh();
        }

        /**
         * The value is stored first. With a null source nothing else happens, which is the path
         * refresh takes.
         */
        private void set(Boolean bool, Object obj2) {
            super.set(bool, obj2);
            if (obj2 == null) {
                return;
            }
            // Any user-sourced set acts as a toggle: a member is removed whatever value was passed
            // in, and a non-member is added.
            if (this.channel.isMember(this.index)) {
                DcaGroup group = this.channel;
                int size = group.members.size();
                for (int i = 0; i < size; i++) {
                    // i is the member's position, not its channel index. With members on channels
                    // 5, 9 and 12, removing channel 9 gives i = 1.
                    if (group.members.get(i).channelIndex == this.index) {
                        // Every per-member list is indexed by position, so the entry goes from each of them
                        DcaProcessor processor = (DcaProcessor) group.mixer;
                        Selection selection = processor.selection;
                        selection.members.remove(i);
                        if (selection.pending != null) {
                            IndexSet pending = selection.pending;
                            pending.remove(i);
                            if (pending.isEmpty()) {
                                // An emptied pending set becomes null, so no empty selection is
                                // left behind.
                                selection.pending = null;
                            }
                        }
                        processor.apply(processor.selection.pending);
                        if (processor.selection.members.isEmpty()) {
                            // With no selected members left, the processor goes back to its reset
                            // state.
                            processor.reset();
                        }
                        for (Control control : group.mixer.controls) {
                            DcaControl dcaControl = (DcaControl) control;
                            ((IndexSet) dcaControl.value).remove(i);
                            if (control.getOverride() != null) {
                                IndexSet override = (IndexSet) control.getOverride();
                                override.remove(i);
                                if (override.isEmpty()) {
                                    // An override emptied by the removal is cleared entirely.
                                    control.setOverride((Parameter) null);
                                }
                            }
                        }
                        RoutingState routing = (RoutingState) group.routing;
                        List entries = routing.entries;
                        int remaining = routing.entries.size() - 1;
                        // One routing entry per member: with 3 entries and i = 1, the new list
                        // keeps entries 0 and 2, and with only 1 entry it becomes empty.
                        if (remaining <= 0) {
                            routing.entries = new ArrayList<>(0);
                        } else {
                            List list = new ArrayList<>(remaining);
                            int count = entries.size();
                            for (int j = 0; j < count; j++) {
                                RoutingEntry entry = (RoutingEntry) entries.get(j);
                                if (j != i) {
                                    list.add(entry);
                                }
                            }
                            routing.entries = list;
                        }
                        group.members.remove(i);
                        group.listener.onChanged(group);
                        return;
                    }
                }
                // Reached only if isMember is true yet no member carries this channel index;
                // nothing changes.
                return;
            }
            Channel target = this.source.channels[this.index];
            MemberBinding binding = MemberBinding.create(this.source.model.channelMap, target.info.address);
            // A channel with no binding in the channel map cannot join. The slot drops back to
            // false with a null source, so this path is not re-entered.
            if (binding != null) {
                this.channel.addMember(this.source, target, binding);
            } else {
                super.set(Boolean.FALSE, null);
            }
        }

        public final void refresh() {
            set(Boolean.valueOf(this.channel.isMember(this.index)), null);
        }

        @Override 
        public final void set(Object obj, Object obj2) {
            set((Boolean) obj, obj2);
        }
    }

    static final class MixPanel extends BaseWidget {
        public final MixViews.MixSelector mixSelector;
        private final PopupWidget targetLabel;
        private final LabelWidget targetMixLabel;
        private final LabelWidget faderModeLabel;
        /**
         * Receives the screen's MixSlots, one row per source channel.
         */
        final RowList targetSelector;
        final SimpleSelector targetMixSelector;
        final SimpleSelector faderModeSelector;
        final DataSource<?> source;
        MixSlot[] slots;

        MixPanel(ScreenManager c, DataSource<?> dataSource) {
            super(c);
            this.targetLabel = new PopupWidget(this.context);
            this.targetMixSelector = new SimpleSelector(this.context);
            this.targetMixLabel = new LabelWidget(this.context, "Target Mix:");
            this.faderModeSelector = new SimpleSelector(this.context);
            this.faderModeLabel = new LabelWidget(this.context, "Fader mode:");
            this.source = dataSource;
            this.targetSelector = new RowList(c, dataSource);
            this.mixSelector = new MixViews.MixSelector(c, i -> {
            }, dataSource);
            this.addChild(this.targetLabel);
            this.addChild(this.targetSelector);
            this.addChild(this.mixSelector);
            this.addChild(this.targetMixSelector);
            this.addChild(this.targetMixLabel);
            this.addChild(this.faderModeSelector);
            this.addChild(this.faderModeLabel);
        }

        @Override 
        public final void layoutChildren() {
            // The target header sits above a column holding the mix selector and a row with the
            // target-mix and fader-mode pairs, and the whole frame fills the panel.
            Frame vertical = new Frame(Dimens.margin);
            Container horizontal = new RowContainer(Container.START, Dimens.margin);
            horizontal.add(this.targetMixLabel);
            horizontal.add(this.targetMixSelector);
            horizontal.add(this.faderModeLabel);
            horizontal.add(this.faderModeSelector);
            Container content = layoutFactory().create(1, 0, Dimens.margin);
            content.add(this.mixSelector);
            content.add(horizontal.build());
            vertical.setContent(content.build());
            Frame pane = new Frame(null, this.targetLabel, this.targetSelector);
            pane.hAlign = 1;
            pane.vAlign = 2;
            vertical.header = pane.build();
            vertical.build().setBounds(this.x, this.y, this.width, this.height);
        }
    }
}
