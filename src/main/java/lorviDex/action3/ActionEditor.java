/*
 * Edits one action item, or creates one, at a path whose three parts name a section, an action
 * record in it and an item title. onOpen finds the section through the session's section providers
 * and gets the record. It filters the registry's entries by the record's selected index, then
 * either loads the item whose title matches or adds a new item built from a default entry. The
 * panel's controls are bound to observable parameters, and a change of the name parameter swaps in
 * another param through dataChanged. onClose writes the parameters back into the param and hands
 * it to the record's callback, while saveState and restoreState keep the path, levels and type.
 */
package lorviDex.action3;

import lorviDex.registry.ActionEntry;
import lorviDex.registry.ActionEntry.Priority;
import lorviDex.registry.ActionList;
import lorviDex.registry.ActionList.IndexSelection;
import lorviDex.choice.ChoiceOption;
import lorviDex.config.ConfigArray;
import lorviDex.config.ConfigException;
import lorviDex.config.JsonObject;
import lorviDex.dialog.GroupedPicker;
import lorviDex.editor.BaseEditor;
import lorviDex.model.LabeledGroup;
import lorviDex.xx.LabelWidget;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.Container;
import lorviDex.layout.RowContainer;
import lorviDex.screen.ScreenManager;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.registry.ActionRegistry;
import lorviDex.param.BaseParam;
import lorviDex.param.ParamPath;
import lorviDex.param.ParamTypes.FilterKind;
import lorviDex.popup.PopupWidget;
import lorviDex.project2.ProjectSession;
import lorviDex.action.ActionRecord;
import lorviDex.midirouting.MidiRoutingModule;
import lorviDex.screen.Screen;
import lorviDex.control2.ActionCallback;
import lorviDex.control2.MixerSection;
import lorviDex.control2.SectionProvider;
import lorviDex.param.ParamList;
import lorviDex.selector.SimpleSelector;
import lorviDex.state.GameState;
import lorviDex.toggle.ToggleWidget;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;
import lorviDex.decor.StartActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActionEditor extends Screen implements ParameterListener {
    /**
     * The param being edited; dataChanged replaces it with a fresh param from the registry, and
     * onClose writes the toggles into whichever param is current.
     */
    private BaseParam action;
    /**
     * Rewritten in onOpen once a new item is added, so that a saved and restored screen reopens
     * that item for editing instead of adding another.
     */
    private String actionPath;
    private ParamPath actionSpec;
    /**
     * The record's callback; onClose passes it the item title and the final param.
     */
    private ActionCallback actionTable;
    /**
     * Registry built for the section's context; onOpen takes its entry list from it, and it
     * resolves entry keys to params in onOpen and dataChanged.
     */
    private ActionRegistry actionList;
    @Priority
    private int actionType;
    /**
     * Holds the key of the chosen entry; this screen listens to it only between onOpen and
     * onClose.
     */
    private final Parameter<String> actionName;
    private final Parameter<Boolean> inverted;
    private final Parameter<Boolean> active;
    /**
     * Index into the four feedback options set up in onOpen: 0 Any, 1 Only on, 2 Only off, 3
     * Never.
     */
    private final Parameter<Integer> feedbackMode;
    @FilterKind
    private int[] adTypes;
    private ActionPanel actionPanel;

    public ActionEditor(GameState j, String actionPath) {
        super(j, 34);
        this.actionName = Observables.of("");
        this.inverted = Observables.of(Boolean.FALSE);
        this.active = Observables.of(Boolean.TRUE);
        this.feedbackMode = Observables.of(0);
        this.actionPath = actionPath;
    }

    @Override 
    public final void restoreState(JsonObject jsonObject) {
        // Each key falls back to the current field value, so a missing "actionPath" keeps the path
        // given to the constructor.
        this.actionPath = jsonObject.get("actionPath", this.actionPath);
        // A missing "adTyp" array yields an empty levels array, not null.
        Integer[] savedTypes = jsonObject.getArray("adTyp", new Integer[0], Integer.class);
        this.adTypes = new int[savedTypes.length];
        for (int i = 0; i < savedTypes.length; i++) {
            this.adTypes[i] = savedTypes[i].intValue();
        }
        this.actionType = jsonObject.get("actTyp", this.actionType);
    }

    @Override
    public final void onOpen() {
        try {
            // A path that cannot be parsed closes the screen at once. actionSpec then keeps its
            // earlier value, which is null on a first open.
            this.actionSpec = new ParamPath(this.actionPath);
        } catch (ConfigException e) {
            this.screenManager.goBack();
            return;
        }
        // The first section group that knows the section id supplies the section
        ParamList registry = ((ProjectSession) this.session).sections;
        MixerSection section = null;
        Iterator iterator = registry.items.iterator();
        while (iterator.hasNext()) {
            // Looks the section up by the first path part; providers that return null are skipped.
            MixerSection found = ((SectionProvider) iterator.next()).getSection(this.actionSpec.first);
            if (found != null) {
                section = found;
                break;
            }
        }
        if (section == null) {
            this.screenManager.goBack();
            return;
        }
        // The second path part picks the action record within the section; an unknown id closes
        // the screen.
        ActionRecord action = section.getAction(this.actionSpec.second);
        if (action == null) {
            this.screenManager.goBack();
            return;
        }
        this.adTypes = action.levels;
        this.actionType = action.selectedIndex;
        this.actionTable = action.items;
        this.actionList = ((BaseEditor) this.editor).tool.createRegistry(section.getContext());
        ActionList entries = this.actionList.getActions();
        // Drop the entries whose type does not fit the action type
        List<ActionEntry> rejected = new ArrayList<>();
        // Type 0 accepts priorities 3, 2 and 0, while types 2 and 3 accept their own priority plus
        // 0, and any other type accepts only an equal priority. For example, with type 3 an entry
        // of priority 0 or 3 stays and one of priority 2 is dropped.
        for (ActionEntry entry : entries) {
            boolean matches;
            if (this.actionType == 0) {
                matches = entry.priority == 3 || entry.priority == 2 || entry.priority == 0;
            } else if ((this.actionType == 3 || this.actionType == 2) && entry.priority == 0) {
                matches = true;
            } else {
                matches = entry.priority == this.actionType;
            }
            if (!matches) {
                rejected.add(entry);
            }
        }
        // Rejected entries are removed in a second loop, so the list is not changed while the
        // first loop is still walking it.
        for (ActionEntry entry : rejected) {
            entries.remove(entry);
        }
        // A non-empty third part means an existing item, found by exact title match.
        if (!this.actionSpec.third.isEmpty()) {
            this.screenManager.setSubtitle("Edit Action");
            BaseParam found = null;
            Iterator itemIterator = action.items.iterator();
            while (itemIterator.hasNext()) {
                BaseParam item = (BaseParam) itemIterator.next();
                if (item.getTitle().equals(this.actionSpec.third)) {
                    found = item;
                    break;
                }
            }
            this.action = found;
            if (this.action == null) {
                this.screenManager.goBack();
                return;
            }
            // These sets come before actionName gets this listener, so loading the item's values
            // does not trigger dataChanged.
            this.actionName.set(this.action.getKey(), this);
            this.inverted.set(Boolean.valueOf(this.action.isInverted()), this);
            this.feedbackMode.set(Integer.valueOf(this.action.getBoolMode()), this);
            this.active.set(this.action.enabled.get(), this);
        } else if (action.items.size() + 1 <= action.priority) {
            this.screenManager.setSubtitle("New Action");
            String key = null;
            // Prefers the "currentChannel" entry and otherwise takes the first entry; an empty
            // list leaves key null and goes back.
            if (entries.size() != 0) {
                Iterator<ActionEntry> it = entries.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        key = entries.get(0).value;
                        break;
                    }
                    ActionEntry next = it.next();
                    if (next.value.equals("currentChannel")) {
                        key = next.value;
                        break;
                    }
                }
            }
            if (key != null) {
                this.action = this.actionList.findAction(key);
                if (this.action == null) {
                    this.screenManager.goBack();
                    return;
                }
                this.actionName.set(this.action.getKey(), this);
                // The new param joins the record's items at once. Its title then goes into the
                // third path part, so the rebuilt path points at it.
                action.items.addItem(this.action);
                this.actionSpec.third = this.action.getTitle();
                this.actionPath = this.actionSpec.toPath();
            } else {
                this.screenManager.goBack();
                return;
            }
        } else {
            this.screenManager.goBack();
            return;
        }
        // The panel survives close and reopen; only its bindings and content are set again on each
        // open.
        if (this.actionPanel == null) {
            this.actionPanel = new ActionPanel(this.screenManager);
        }
        this.actionName.addListener(this);
        this.actionPanel.actions = entries;
        // The selection model ties the filtered entries to actionName, and each choice below pairs
        // an entry key with its position in that list.
        this.actionPanel.actionsModel = new IndexSelection(entries, this.actionName);
        ChoiceOption[] typeChoices = new ChoiceOption[this.actionPanel.actionsModel.items.size()];
        for (int i = 0; i < this.actionPanel.actionsModel.items.size(); i++) {
            typeChoices[i] = ChoiceOption.of(this.actionPanel.actionsModel.items.get(i).key, i);
        }
        this.actionPanel.actionTypeSelector.setChoices(this.actionPanel.actionsModel, typeChoices);
        this.actionPanel.activeToggle.bind(this.active);
        this.actionPanel.invertToggle.bind(this.inverted);
        this.actionPanel.feedbackSelector.setOptions(this.feedbackMode, new String[]{"Any", "Only on", "Only off", "Never"});
        // Builds the routing editor for the current param and decides from the levels whether the
        // feedback controls show.
        this.actionPanel.setAction(this.action, this.adTypes);
        this.screenManager.setContent(this.actionPanel);
    }

    @Override
    public final void onClose() {
        // Write-back happens only if a panel exists and a path was parsed at some point.
        if (this.actionPanel != null && this.actionSpec != null) {
            this.actionPanel.release();
            this.action.setInverted(this.inverted.get().booleanValue());
            this.action.setBoolMode(this.feedbackMode.get().intValue());
            this.action.enabled.set(this.active.get(), this);
            this.actionName.removeListener(this);
            // Reports the param under its current title, after the parameters have been copied in.
            this.actionTable.onAction(this.action.getTitle(), this.action);
        }
    }

    @Override 
    public final void saveState(JsonObject jsonObject) {
        jsonObject.put("actionPath", this.actionPath);
        ConfigArray configArray = new ConfigArray();
        // Levels are stored as a config array under "adTyp", matching what restoreState reads
        // back.
        for (int adType : this.adTypes) {
            configArray.add(adType);
        }
        jsonObject.entries.put("adTyp", configArray);
        jsonObject.put("actTyp", this.actionType);
    }

    @Override 
    public final int getFlags() {
        return 0;
    }

    @Override 
    public final void dataChanged(Object value, Object source) {
        // The value is the new entry key from actionName. The registry makes a fresh param for it,
        // and copyUuidFrom carries over the old param's UUID before the swap.
        String key = (String) value;
        BaseParam param = this.actionList.findAction(key);
        param.copyUuidFrom(this.action);
        this.action = param;
        // Rebuilds the panel's routing editor for the replacement param with the same levels.
        this.actionPanel.setAction(param, this.adTypes);
    }

    /**
     * Widget holding the editor's controls. actions and actionsModel are filled in by
     * ActionEditor.onOpen before the type picker can be opened.
     */
    static final class ActionPanel extends BaseWidget {
        private final LabelWidget actionTypeLabel;
        final SimpleSelector actionTypeSelector;
        final ToggleWidget activeToggle;
        private final PopupWidget layout;
        private final MidiRoutingModule pathEditor;
        final ToggleWidget invertToggle;
        private final LabelWidget feedbackLabel;
        final SimpleSelector feedbackSelector;
        ActionList actions;
        IndexSelection actionsModel;

        public ActionPanel(ScreenManager c) {
            super(c);
            this.activeToggle = new ToggleWidget(this.context, "Active");
            this.actionTypeLabel = new LabelWidget(this.context, "Action type");
            this.actionTypeSelector = new SimpleSelector(this.context) { 
                @Override 
                public final void openPicker(int index) {
                    // Shows the entries grouped by category. Picking one stores its list position
                    // in the selection model, with the panel as source.
                    List list = ActionPanel.this.actions.groupByCategory();
                    GroupedPicker picker = new GroupedPicker<>(ActionPanel.this.context, list, (group, picked) -> {
                        int indexOf = ActionPanel.this.actions.indexOf((ActionEntry) picked);
                        // An entry not found in actions is ignored and leaves the selection
                        // unchanged.
                        if (indexOf < 0) {
                            return;
                        }
                        ActionPanel.this.actionsModel.set(Integer.valueOf(indexOf), ActionPanel.this);
                    });
                    ActionEntry entry = ActionPanel.this.actions.get(index);
                    // Preselect the group and row of the current entry
                    search:
                    for (int i = 0; i < picker.groups.size(); i++) {
                        LabeledGroup labeledGroup = (LabeledGroup) picker.groups.get(i);
                        for (int j = 0; j < labeledGroup.items.size(); j++) {
                            // The match uses reference equality, so only the very entry object
                            // taken from actions is found.
                            if (labeledGroup.items.get(j) == entry) {
                                picker.selection.set(Integer.valueOf(i), picker);
                                picker.list.scrollTo(j);
                                break search;
                            }
                        }
                    }
                    picker.setTitle("Action type");
                    picker.show();
                }
            };
            this.invertToggle = new ToggleWidget(this.context, "Invert");
            this.feedbackLabel = new LabelWidget(this.context, "Feedback mode");
            this.feedbackSelector = new SimpleSelector(this.context, "Feedback mode");
            this.layout = new PopupWidget(this.context);
            this.pathEditor = new MidiRoutingModule(this.context);
            this.addChild(this.layout);
            this.addChild(this.activeToggle);
            this.addChild(this.actionTypeLabel);
            this.addChild(this.actionTypeSelector);
            this.addChild(this.invertToggle);
            this.addChild(this.pathEditor);
            this.addChild(this.feedbackSelector);
            this.addChild(this.feedbackLabel);
        }

        public final void setAction(BaseParam baseParam, @FilterKind int[] levels) {
            // The routing editor is closed before rebuilding, so it never holds two params at
            // once.
            this.pathEditor.onClose();
            this.pathEditor.rebuild(baseParam, levels);
            // Only the label's visibility is toggled. layoutChildren reads it to decide whether
            // both the feedback label and its selector are placed.
            this.feedbackLabel.setVisible(false);
            for (int i : levels) {
                boolean isFeedback = i == 1;
                // The first level equal to 1 shows the label and ends the scan; with no such level
                // the label stays hidden.
                if (isFeedback) {
                    this.feedbackLabel.setVisible(isFeedback);
                    return;
                }
            }
        }

        @Override 
        public final void layoutChildren() {
            float margin = Dimens.margin;
            // Two rows, labels above the matching controls, sit above the routing editor; the
            // feedback pair is added only while its label is visible.
            Container vertical = new LinearContainer(Container.END, Dimens.margin);
            vertical.gravity = Container.CENTER;
            Container rows = new LinearContainer(Container.START, 0.0f);
            rows.gravity = Container.CENTER;
            Container horizontal = new RowContainer(Container.END, Dimens.spacing);
            horizontal.gravity = Container.CENTER;
            horizontal.add(new StartActivity(this.context, this.activeToggle));
            horizontal.add(this.actionTypeLabel);
            horizontal.add(new StartActivity(this.context, this.invertToggle));
            if (this.feedbackLabel.isVisible()) {
                horizontal.add(this.feedbackLabel);
            }
            horizontal.build();
            rows.add(horizontal);
            Container controlRow = new RowContainer(Container.END, Dimens.spacing);
            controlRow.gravity = Container.CENTER;
            controlRow.add(this.activeToggle);
            controlRow.add(this.actionTypeSelector);
            controlRow.add(this.invertToggle);
            if (this.feedbackLabel.isVisible()) {
                controlRow.add(this.feedbackSelector);
            }
            controlRow.build();
            rows.add(controlRow);
            rows.build();
            vertical.add(rows);
            vertical.add(this.pathEditor);
            vertical.build();
            // Insets the whole stack by one margin on every side: with width 400 and margin 8, it
            // starts at x + 8 and is 384 wide.
            vertical.setBounds(this.x + margin, this.y + margin, this.width - margin * 2.0f, this.height - margin * 2.0f);
            this.layout.setContent(rows);
        }
    }
}
