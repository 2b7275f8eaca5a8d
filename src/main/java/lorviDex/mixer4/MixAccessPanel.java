/*
 * Builds a mixer connection panel with a status line, a mix-permissions button, a host address
 * field and three connection buttons. setMixState must run before the permissions button or
 * getSelectedIndices is used: it creates one boolean flag per mix choice plus an allow-all flag,
 * fills them from the saved entry and wires MixRestrictionOption to them. Clicking that button
 * opens a MixAccessDialog that edits copies of the flags and writes them back only on Save. Each
 * write back re-runs the button caption through its listener. getSelectedIndices turns the flags
 * back into the saved form, where -1 means no restriction.
 */
package lorviDex.mixer4;

import lorviDex.adapters.EqualsParameter;
import lorviDex.choice.ChoiceOption;
import lorviDex.dialogs.Widget;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;
import lorviDex.format.ChoiceFormatter;
import lorviDex.geometry.Coordinate;
import lorviDex.model4.HostAdapter;
import lorviDex.textfield.TextFieldWidget;
import lorviDex.xx.LabelWidget;
import lorviDex.layout.Container;
import lorviDex.layout.Frame;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.GridContainer;
import lorviDex.layout.LinearLayout;
import lorviDex.layout.ScrollLayout;
import lorviDex.lookup.IndexMap;
import lorviDex.mixers.MixerBrand;
import lorviDex.mixers.MixerModel;
import lorviDex.layout.LayoutNode;
import lorviDex.observable.Observables;
import lorviDex.widget.BaseWidget;
import lorviDex.panels.Panel;
import lorviDex.panels.PanelBase;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.popup.PopupWidget;
import lorviDex.screen.ScreenManager;
import lorviDex.settings.MixerEntry;
import lorviDex.style.Alignment;
import lorviDex.buttons.Button;
import lorviDex.checkbox.CheckboxWidget;
import lorviDex.net.NetworkSettings;

import java.util.ArrayList;
import java.util.List;

public class MixAccessPanel extends BaseWidget
{
    /**
     * Placed next to the padded body inside the ScrollLayout built in buildLayout.
     */
    public final PopupWidget accessToggle = new PopupWidget(screen);
    public final LabelWidget statusLabel = new LabelWidget(screen, "");

    public final LabelWidget permissionsRow = new LabelWidget(screen, "Mix Permissions", 1);
    public final MixRestrictionOption noRestrictionsOption = new MixRestrictionOption(screen, "No restrictions");

    public final LabelWidget hostLabel = new LabelWidget(screen, "Mixer IP / Hostname", 1);
    public final TextFieldWidget hostField = new TextFieldWidget(screen, "Mixer IP / Hostname");

    /**
     * All three connection buttons get the same ClickListener in setMixState.
     */
    public final Button offlineOption = new Button(screen, "Offline", 2);
    public final Button directConnectOption = new Button(screen, "Direct connect\n(Use IP)", 1);
    public final Button searchOption = new Button(screen, "Search", 5);

    /**
     * True when no mix restriction applies. It takes precedence over itemStates in both
     * getSelectedIndices and the button caption, and starts false.
     */
    protected final Parameter<Boolean> allowAll = Observables.create(Boolean.FALSE);
    /**
     * One flag per entry of itemValues at the same position; null until setMixState runs.
     */
    private Parameter<Boolean>[] itemStates;
    private ChoiceOption<String>[] itemValues;

    /**
     * Keeps the default host unless setMixState receives a non-null saved address; hostField is
     * bound to it in the constructor.
     */
    public final Parameter<String> hostAddress = Observables.of(NetworkSettings.defaultHost());
    /**
     * Read only by buildLayout, so it must be set before the layout is built to leave the Offline
     * button out.
     */
    public boolean offlineHidden;

    /**
     * Widgets are registered as children here but only placed in buildLayout; sizes are scaled, so
     * a height of 40 becomes 80 at a scale of 2.
     */
    public MixAccessPanel(ScreenManager screenManager)
    {
        super(screenManager);
        this.offlineOption.label.setAlignment(Alignment.CENTER);
        this.searchOption.label.setAlignment(Alignment.CENTER);
        this.directConnectOption.label.setAlignment(Alignment.CENTER);
        this.add(this.accessToggle);
        this.statusLabel.setAlignment(Alignment.CENTER);
        this.statusLabel.setHeight(40.0F * Dimens.scale);
        this.add(this.statusLabel);
        this.add(this.permissionsRow);
        this.add(this.noRestrictionsOption);
        this.add(this.hostLabel);
        this.hostField.setHeight(40.0F * Dimens.scale);
        this.hostField.setWidth(250.0F * Dimens.scale);
        this.hostField.bind(this.hostAddress);
        this.add(this.hostField);
        this.add(this.offlineOption);
        this.add(this.directConnectOption);
        this.add(this.searchOption);
    }

    /** The same as {@link #addChild}. */
    protected final <T extends lorviDex.element.Element> T add(T child)
    {
        return addChild(child);
    }

    /**
     * The caption joins brand name and host name with one space, e.g. brand "A" and host "B" give
     * "A B"; without a brand only the host name is shown.
     */
    public final void setStatus(HostAdapter host)
    {
        MixerBrand brand = host.getBrand();
        if (brand == null) {
            this.statusLabel.setText(host.getName());
        } else {
            this.statusLabel.setText(brand.name + " " + host.getName());
        }
    }

    public void setMixState(MixerEntry settings, MixerModel brandInfo, ClickListener accessState)
    {
        // A null saved address keeps the current value instead of clearing the field.
        if (settings.address != null) {
            this.hostAddress.set(settings.address, this);
        }
        this.itemValues = brandInfo.getParams();
        // Every call replaces the flags with fresh false ones, one per choice returned by the
        // model.
        this.itemStates = new Parameter[this.itemValues.length];
        for (int i = 0; i < this.itemStates.length; i++) {
            this.itemStates[i] = Observables.create(Boolean.FALSE);
        }
        this.directConnectOption.clickListener = accessState;
        this.searchOption.clickListener = accessState;
        this.offlineOption.clickListener = accessState;
        // With no choices there is nothing to restrict. The permission row is hidden, allowAll is
        // forced true and the button is never wired, so its onClick and dispose return early on
        // the null fields.
        if (this.itemValues.length == 0) {
            this.noRestrictionsOption.setVisible(false);
            this.permissionsRow.setVisible(false);
            this.allowAll.set(Boolean.TRUE, this);
        } else {
            MixerEntry selection = settings;
            MixAccessPanel panel = this;
            // an empty list or a single -1 means every mix is allowed
            if (selection.mixAccessIds.isEmpty()) {
                panel.allowAll.set(Boolean.TRUE, panel);
            } else if ((selection.mixAccessIds.size() == 1) && (selection.mixAccessIds.get(0).intValue() == -1)) {
                panel.allowAll.set(Boolean.TRUE, panel);
            } else {
                panel.allowAll.set(Boolean.FALSE, panel);

                // mixAccessIds holds choice values, not positions; IndexMap turns each value back
                // into a position. Values it cannot place are dropped, and duplicates set the same
                // flag twice. If every value is dropped, allowAll stays false with nothing ticked,
                // which getSelectedIndices still reports as -1.
                IndexMap indexMap = new IndexMap();
                indexMap.load(panel.itemValues);
                for (Integer allowed : selection.mixAccessIds) {
                    int index = indexMap.indexOf(allowed.intValue());
                    if ((index >= 0) && (index < panel.itemValues.length)) {
                        panel.itemStates[index].set(Boolean.TRUE, panel);
                    }
                }
            }

            // The button keeps references to the same flag objects and listens to each of them.
            // Any later write, including the dialog's Save, therefore re-runs updateLabel through
            // dataChanged.
            MixRestrictionOption option = this.noRestrictionsOption;
            ChoiceOption[] choices = this.itemValues;
            Parameter allow = this.allowAll;
            Parameter[] states = this.itemStates;
            MixRestrictionOption target = option;
            ChoiceOption[] choiceCopy = choices;
            Parameter allowState = allow;
            Parameter[] stateArray = states;
            target.values = choiceCopy;
            target.allState = allowState;
            target.itemStates = stateArray;
            allowState.addListener(target);
            for (Parameter item : stateArray) {
                item.addListener(target);
            }

            Boolean initial = Boolean.FALSE;
            // Sets the caption once now, because the listeners only react to later changes.
            target.updateLabel();
        }
    }

    /**
     * Example: with choices of index 4 and 7 and only the second ticked, the result is [7]. A
     * ticked choice with a negative index contributes its position instead. When all mixes are
     * allowed or none is ticked, the result is [-1].
     */
    public final List<Integer> getSelectedIndices()
    {
        List list = new ArrayList();
        if (this.allowAll.get().booleanValue()) {
            list.add(Integer.valueOf(-1));
            return list;
        }
        for (int i = 0; i < this.itemStates.length; i++) {
            if (this.itemStates[i].get().booleanValue()) {
                ChoiceOption choice = this.itemValues[i];
                if (choice.index >= 0) {
                    list.add(Integer.valueOf(choice.index));
                } else {
                    list.add(Integer.valueOf(i));
                }
            }
        }
        // Nothing ticked is reported the same way as no restriction.
        if (list.isEmpty()) {
            list.add(Integer.valueOf(-1));
            return list;
        }
        return list;
    }

    @Override
    public final LayoutNode buildLayout()
    {
        Frame root = new Frame();

        LinearLayout mainRow = new LinearLayout(0, Dimens.scale);
        mainRow.fill = 1;
        mainRow.add(this.statusLabel);

        LinearLayout body = new LinearLayout(0, 20.0F * Dimens.scale);
        body.fill = 1;

        LinearLayout permRow = new LinearLayout(0, Dimens.scale);
        permRow.fill = 1;
        permRow.add(this.permissionsRow);
        permRow.add(this.noRestrictionsOption);
        permRow.build();
        body.add(permRow);

        Container hostRow = new GridContainer(2).createContainer(1, 2, 20.0F * Dimens.scale);
        hostRow.fill = 1;

        LinearLayout hostFields = new LinearLayout(0, 0.0F * Dimens.scale);
        hostFields.fill = 1;
        hostFields.add(this.hostLabel);
        hostFields.add(this.hostField);
        hostFields.build();
        hostRow.add(hostFields);
        // Lets a subclass add to the host row, given the host field's preferred size, before the
        // row is built.
        onLayoutRow(hostRow, new Coordinate(this.hostField.getPreferredSize().width, this.hostField.getPreferredSize().height));
        body.add(hostRow.build());

        // Two-column grid; when offlineHidden is set only Direct connect and Search are added.
        GridContainer toggles = new GridContainer(2, 2.0F * Dimens.scale);
        if (!this.offlineHidden) {
            toggles.add(this.offlineOption);
        }
        // Both widths are set again on every build, to 1.2 times the standard button size.
        this.directConnectOption.setWidth(Dimens.buttonSize * 1.2F);
        this.searchOption.setWidth(Dimens.buttonSize * 1.2F);
        toggles.add(this.directConnectOption);
        toggles.add(this.searchOption);
        toggles.build();
        body.add(toggles);
        body.build();

        Frame wrapper = new Frame();
        wrapper.setPadding(8.0F * Dimens.scale);
        wrapper.content = body;
        wrapper.build();

        mainRow.add(new ScrollLayout(wrapper.build(), this.accessToggle));
        mainRow.build();

        root.content = mainRow;
        return root.build();
    }

    /**
     * Empty hook called once per buildLayout; an override may add cells to the host row container.
     */
    protected void onLayoutRow(Container container, Coordinate nextRow)
    {
    }

    public void refresh()
    {
    }

    /**
     * Button whose caption summarises the current restriction and which opens the editing dialog.
     * Once setMixState wires it, it listens to allState and to every item flag.
     */
    public static final class MixRestrictionOption extends Button implements ParameterListener
    {
        ChoiceOption<String>[] values;
        Parameter<Boolean> allState;
        Parameter<Boolean>[] itemStates;

        public MixRestrictionOption(ScreenManager screenManager, String label)
        {
            super(screenManager, label, 0);
        }

        @Override
        public final void dispose()
        {
            super.dispose();
            // allState stays null when setMixState found no choices, so there are no listeners to
            // remove.
            if (this.allState == null) {
                return;
            }
            this.allState.removeListener(this);
            for (Parameter item : this.itemStates) {
                item.removeListener(this);
            }
        }

        @Override
        public final void onClick(int clicks)
        {
            if (this.values == null) {
                return;
            }
            // The dialog gets the panel's flags as customStates and noneSelectedState, but its
            // checkboxes work on fresh copies. Changes reach the panel only when Save copies them
            // back.
            MixAccessDialog dialog = new MixAccessDialog(this.screen, this.values);
            Widget dialogWidget = dialog;
            Parameter[] stateArray = this.itemStates;
            Parameter allParam = this.allState;
            dialog.customStates = stateArray;
            dialog.noneSelectedState = allParam;
            dialog.targetStates = new Parameter[stateArray.length];
            for (int i = 0; i < stateArray.length; i++) {
                dialog.targetStates[i] = Observables.create((Boolean) stateArray[i].get());
            }
            dialog.noneState = Observables.create((Boolean) allParam.get());

            // Listener i is paired with targetStates[i], and dispose relies on that pairing to
            // remove them.
            dialog.listeners = new MixAccessDialog.MixAccessListener[dialog.targetStates.length];
            for (int i = 0; i < dialog.targetOptions.length; i++) {
                dialog.targetOptions[i].bindState(dialog.targetStates[i]);
            }
            int selectedCount = 0;
            for (int i = 0; i < dialog.targetStates.length; i++) {
                Parameter targetState = dialog.targetStates[i];
                // Each listener remembers its own flag so it can clear the others in personal
                // monitor mode.
                MixAccessDialog.MixAccessListener listener = dialog.new MixAccessListener(targetState);
                targetState.addListener(listener);
                dialog.listeners[i] = listener;
                if (((Boolean) targetState.get()).booleanValue()) {
                    selectedCount++;
                }
            }

            // mode 0: no restrictions, 1: personal monitor, 2: custom
            if (dialog.noneState.get().booleanValue()) {
                // Setting modeState runs the dialog's dataChanged, which updates noneState and the
                // option list.
                dialog.modeState.set(Integer.valueOf(0), dialog);
            } else if (selectedCount > 1) {
                // Example: copied flags [true,false,true] give custom (2); one ticked or none
                // gives personal monitor (1).
                dialog.modeState.set(Integer.valueOf(2), dialog);
            } else {
                dialog.modeState.set(Integer.valueOf(1), dialog);
            }
            dialogWidget.show();
        }

        /**
         * Gives "No restrictions" when allState is true. Otherwise ChoiceFormatter builds the
         * caption from the index values of the ticked choices, e.g. ticked choices with index 3
         * and 5 give format([3,5], values).
         */
        public final void updateLabel()
        {
            List selected = new ArrayList();
            if (this.allState.get().booleanValue()) {
                setCaption("No restrictions");
            } else {
                for (int i = 0; i < this.itemStates.length; i++) {
                    if (this.itemStates[i].get().booleanValue()) {
                        selected.add(Integer.valueOf(this.values[i].index));
                    }
                }

                String label = ChoiceFormatter.format(selected, this.values);
                setCaption(label);
            }
        }

        @Override
        public final void dataChanged(Object newValue, Object caller)
        {
            Boolean selected = (Boolean) newValue;
            updateLabel();
        }
    }

    /**
     * Dialog with three mode checkboxes bound to modeState values 0, 1 and 2, and one checkbox per
     * mix bound to targetStates. Mode changes are handled in dataChanged and per-mix changes in
     * MixAccessListener. Save copies noneState and targetStates into the panel's flags.
     */
    static final class MixAccessDialog extends Widget implements ParameterListener
    {
        private final CheckboxWidget noneOption = new CheckboxWidget(this.screen, "No restrictions");
        private final CheckboxWidget personalOption = new CheckboxWidget(this.screen, "Personal monitor");
        private final CheckboxWidget customOption = new CheckboxWidget(this.screen, "Custom");
        private final Button saveButton = new Button(this.screen, "Save", 0);
        final CheckboxWidget[] targetOptions;
        private final PanelBase optionsPanel = new Panel(this.screen);
        /**
         * 0 no restrictions, 1 personal monitor, 2 custom; starts at 0.
         */
        final Parameter<Integer> modeState = Observables.create(Integer.valueOf(0));
        /**
         * targetStates and noneState are working copies; customStates and noneSelectedState are
         * the panel's flags written on Save. All four are filled in by onClick after construction.
         */
        Parameter<Boolean>[] targetStates;
        Parameter<Boolean> noneState;
        Parameter<Boolean>[] customStates;
        Parameter<Boolean> noneSelectedState;
        MixAccessListener[] listeners;

        public MixAccessDialog(ScreenManager screenManager, ChoiceOption<String>[] targetChoices)
        {
            super(screenManager);
            setTitle("Mix Access");
            CheckboxWidget targetOption;
            // Each mode checkbox is tied to one value of modeState, so ticking one moves modeState
            // and unticks the other two.
            this.noneOption.bindState(new EqualsParameter(this.modeState, 0));
            this.personalOption.bindState(new EqualsParameter(this.modeState, 1));
            this.customOption.bindState(new EqualsParameter(this.modeState, 2));
            this.modeState.addListener(this);
            this.targetOptions = new CheckboxWidget[targetChoices.length];
            for (int i = 0; i < this.targetOptions.length; i++) {
                targetOption = new CheckboxWidget(screenManager, targetChoices[i].label);
                this.optionsPanel.add(targetOption);
                this.targetOptions[i] = targetOption;
            }
            this.saveButton.clickListener = value -> {
                MixAccessDialog dialog = this;
                // with restrictions on, at least one mix must stay selected
                if (!dialog.noneState.get().booleanValue()) {
                    Parameter[] states;
                    // Looks for any ticked mix. If none is found the first one is ticked, e.g.
                    // [false,false] becomes [true,false]; with no mixes nothing changes.
                    int length = (states = dialog.targetStates).length;
                    int index = 0;
                    while (true) {
                        int noneFound;
                        if (index < length) {
                            if (!((Boolean) states[index].get()).booleanValue()) {
                                index++;
                                continue;
                            }
                            noneFound = 0;
                        } else {
                            noneFound = 1;
                        }
                        if ((noneFound != 0) && (dialog.targetStates.length > 0)) {
                            dialog.targetStates[0].set(Boolean.TRUE, dialog);
                        }
                        break;
                    }
                }
                // The dialog is passed as caller; these writes fire the button's updateLabel
                // through its listeners.
                dialog.noneSelectedState.set(dialog.noneState.get(), dialog);
                for (int i = 0; i < dialog.customStates.length; i++) {
                    dialog.customStates[i].set(dialog.targetStates[i].get(), dialog);
                }
                close();
            };

            this.add(this.optionsPanel);
            this.add(this.noneOption);
            this.add(this.personalOption);
            this.add(this.customOption);
            this.add(this.saveButton);
        }

        /** The same as {@link #addChild}. */
        private <T extends lorviDex.element.Element> T add(T child)
        {
            return addChild(child);
        }

        @Override
        public final void dispose()
        {
            super.dispose();
            // Assumes onClick has filled targetStates and listeners with the same length.
            for (int i = 0; i < this.targetStates.length; i++) {
                this.targetStates[i].removeListener(this.listeners[i]);
            }
        }

        @Override
        public final void layoutContent(float left, float top, float maxWidth, float maxHeight)
        {
            // Mode checkboxes form the header grid, mix checkboxes a vertical scroll list inside
            // optionsPanel, and Save sits in the footer.
            Container row = new GridContainer(2, Dimens.padding);
            row.add(this.noneOption);
            row.add(this.personalOption);
            row.add(this.customOption);

            LinearContainer targets = new LinearContainer();
            for (CheckboxWidget targetOption : this.targetOptions) {
                targets.add(targetOption);
            }
            Frame frame = new Frame(Dimens.padding);
            frame.setHeader(row.build());
            ScrollLayout content = new ScrollLayout(targets.build(), this.optionsPanel);
            content.vertical = true;
            frame.content = content;
            frame.addFooter(this.saveButton);
            frame.layout(left, top, maxWidth, maxHeight);
        }

        @Override
        public final void dataChanged(Object newValue, Object caller)
        {
            Integer mode = (Integer) newValue;
            MixAccessDialog dialog = this;
            // noneState follows the mode, true only for mode 0.
            dialog.noneState.set(Boolean.valueOf(mode.intValue() == 0), dialog);
            // No restrictions unticks every mix and hides the list; custom (2) keeps the flags as
            // they are.
            if (mode.intValue() == 0) {
                Parameter[] states;
                int length = (states = dialog.targetStates).length;
                for (int i = 0; i < length; i++) {
                    states[i].set(Boolean.FALSE, dialog);
                }
                dialog.optionsPanel.setVisible(false);
            } else {
                // personal monitor keeps only the first selected mix
                if (mode.intValue() == 1) {
                    // first marks whether a ticked flag was already kept, e.g. [false,true,true]
                    // becomes [false,true,false].
                    int first = 0;
                    Parameter[] states;
                    int length = (states = dialog.targetStates).length;
                    for (int i = 0; i < length; i++) {
                        Parameter state;
                        if (((Boolean) (state = states[i]).get()).booleanValue()) {
                            if (first == 0) {
                                first = 1;
                            } else {
                                state.set(Boolean.FALSE, dialog);
                            }
                        }
                    }
                }
                dialog.optionsPanel.setVisible(true);
            }
        }

        /**
         * Keeps personal monitor mode single-choice by clearing every other ticked mix when one
         * flag changes.
         */
        final class MixAccessListener implements ParameterListener
        {
            private final Parameter<Boolean> sourceState;

            private MixAccessListener(Parameter<Boolean> sourceState)
            {
                this.sourceState = sourceState;
            }

            @Override
            public final void dataChanged(Object newValue, Object caller)
            {
                Boolean selected = (Boolean) newValue;
                MixAccessListener listener = this;
                // Writes made with the dialog as caller are skipped, so the clearing below does
                // not trigger itself again for each flag it resets.
                if (caller != listener.outer()) {
                    if (listener.outer().modeState.get().intValue() != 1) {
                        return;
                    }
                    Parameter[] states;
                    int length = (states = listener.outer().targetStates).length;
                    for (int i = 0; i < length; i++)
                    {
                        Parameter state;
                        if (((state = states[i]) != listener.sourceState) && ((Boolean) state.get()).booleanValue()) {
                            state.set(Boolean.FALSE, listener.outer());
                        }
                    }
                }
            }

            private MixAccessDialog outer()
            {
                return MixAccessDialog.this;
            }
        }
    }
}
