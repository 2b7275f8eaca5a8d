/*
 * Lets the user choose which channel strip preset a settings object uses, where "Global" means no
 * preset. load reads the stored preset id, rebuilds the name-sorted preset list from the session's
 * channelStrips map and selects the matching entry. onStop writes the chosen preset's uuid back,
 * or null for Global. The selector index runs one ahead of the presets list because index 0 is
 * Global. Add and Edit open a PresetEditor dialog, and closing it rebuilds the list and restores
 * the previous selection by uuid. load must run before onStop or any click, since both use
 * settings and presets.
 */
package lorviDex.channelstrip3;

import lorviDex.dialog.BaseDialog;
import lorviDex.dialog.ConfirmDialog;
import lorviDex.screen.ScreenManager;
import lorviDex.intent.Intent;
import lorviDex.widget.BaseWidget;
import lorviDex.services.Services;
import lorviDex.util.ArrayBuilder;
import lorviDex.util.Callbacks;
import lorviDex.util.HexCodec;
import lorviDex.param.Parameter;
import lorviDex.config.JsonObject;
import lorviDex.channel17.ChannelRack;
import lorviDex.channel6.DataSource;
import lorviDex.observable.Observables;
import lorviDex.binding.Binding;
import lorviDex.layout4.FaderLayout;
import lorviDex.layout4.FaderPreset;
import lorviDex.mixer4.MixItemLayout;
import lorviDex.project2.ProjectSession;
import lorviDex.selector.SimpleSelector;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;
import lorviDex.layout.LayoutNode;
import lorviDex.layout.Frame;
import lorviDex.layout.Container;
import lorviDex.layout.RowContainer;
import lorviDex.controls.ActionButton;
import lorviDex.controls.Control;
import lorviDex.popup.PopupWidget;
import lorviDex.xx.LabelWidget;
import lorviDex.settings.SettingsPanel;
import lorviDex.settings.ChannelStripControls.ChannelStripItems;
import lorviDex.headers.SectionHeader;
import lorviDex.section.SettingsItem;
import lorviDex.section.SettingsSection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ChannelStripSettings extends BaseWidget implements ClickListener {

    private final PopupWidget presetPanel = new PopupWidget(this.context);
    private final LabelWidget channelTitle = new LabelWidget(this.context, "Channel strip settings");
    private final SimpleSelector channelField = new SimpleSelector(this.context, "Channel strip settings");
    /**
     * The third constructor argument is the id passed to onClick: 0 creates a preset and 1 edits
     * the selected one.
     */
    private final ActionButton addButton = new ActionButton(this.context, "Add", 0);
    private final ActionButton editButton = new ActionButton(this.context, "Edit", 1);

    private final ProjectSession session;
    /**
     * Selector position: 0 is Global and n stands for presets.get(n - 1); it starts at 0.
     */
    private final Parameter<Integer> presetIndex = Observables.of(0);
    private JsonObject settings;
    private List<FaderPreset> presets;

    public ChannelStripSettings(final ScreenManager context) {
        super(context);
        session = new Services(context).project;
        this.addChild(this.presetPanel);
        this.addChild(this.channelTitle);
        this.addChild(this.channelField);
        this.addChild(this.addButton);
        this.addChild(this.editButton);
        this.addButton.owner = this;
        this.editButton.owner = this;
        // Edit is enabled only while the index handed to the listener is above 0, so Global can
        // never be edited.
        this.presetIndex.addListener((preset, candidate) -> editButton.setEnabled(preset > 0));
    }

    /**
     * A missing chStripSetting key gives null, which selects Global.
     */
    public final void load(JsonObject settings) {
        this.settings = settings;
        String presetId = settings.getString("chStripSetting", null);
        reloadPresets();
        selectPreset(presetId);
    }

    /**
     * Builds the labels with "Global" first and then the sorted preset names, so label i + 1
     * matches presets.get(i); for presets named B and A the labels are Global, A, B.
     */
    private void reloadPresets() {
        final Map<String, FaderPreset> chMap = session.linkBus.channelStrips;
        presets = new ArrayList<>(chMap.values());
        Collections.sort(presets, (l, r) -> l.name.compareTo(r.name));
        final ArrayBuilder arr;
        (arr = new ArrayBuilder<>(String.class, presets.size() + 1)).add("Global");
        for (FaderPreset p : presets) {
            arr.add(p.name);
        }
        // The selector is cleared before being rebound to the new labels.
        channelField.clear();
        channelField.setSelectionWithLabels(presetIndex, (String[]) arr.items);
    }

    @Override
    public final void onStop() {
        final FaderPreset selected = selectedPreset();
        if (selected == null) {
            // Global stores an explicit null under the key instead of removing it.
            settings.put("chStripSetting", (String) null);
        } else {
            settings.put("chStripSetting", selected.uuid);
        }
        super.onStop();
    }

    @Override
    public final LayoutNode buildContent() {
        final Container optionPanel = new RowContainer(Container.START, Dimens.gap);
        // The selector is kept at least twice the side gap wide so it stays readable beside the
        // two buttons.
        channelField.setMinWidth(Dimens.sideGap * 2f);
        optionPanel.add(channelField);
        optionPanel.add(addButton);
        optionPanel.add(editButton);
        return new Frame(channelTitle, presetPanel, optionPanel.build()).build();
    }

    /**
     * Maps a uuid to the selector index i + 1 of its match. Null selects Global, and an id that
     * matches no preset leaves the index unchanged.
     */
    private void selectPreset(String presetId) {
        if (presetId == null) {
            presetIndex.set(0, this);
        } else {
            for (int i = 0; i < presets.size(); i++) {
                final FaderPreset pr = presets.get(i);
                if (presetId.equals(pr.uuid)) {
                    presetIndex.set(i + 1, this);
                    break;
                }
            }
        }
    }

    @Override
    public final void onClick(final int a) {
        if (a == 0) {
            // A new preset copies the user's current channel strip layout, gets a random id and is
            // put into the session map. The list is reloaded before selecting it so that its index
            // exists, and then the editor opens on it.
            final FaderLayout currentLayout = session.settings.userAppSettings.getChannelStrip();
            FaderPreset pr;
            (pr = new FaderPreset(currentLayout)).name = "Custom";
            pr.uuid = HexCodec.randomId();
            session.linkBus.channelStrips.put(pr.uuid, pr);
            reloadPresets();
            selectPreset(pr.uuid);
            editPreset(pr);
        } else if (a == 1) {
            // Edits the preset at the current index.
            editPreset(selectedPreset());
        }
    }

    /**
     * deletePreset is handed to the editor as its callback. On dismiss the selected preset is
     * captured before reloadPresets, because a rename can move it in the name-sorted list; it is
     * then reselected by uuid. After a delete, the index is already 0, so Global stays selected.
     */
    private void editPreset(final FaderPreset pr) {
        final PresetEditor editor = new PresetEditor(context, session, pr, this::deletePreset);
        editor.setOnDismiss(v -> {
            final FaderPreset selected = selectedPreset();
            reloadPresets();
            selectPreset(selected == null ? null : selected.uuid);
        });
        editor.show();
    }

    /**
     * Only the session map changes here; the presets list stays stale until the editor's dismiss
     * handler reloads it, and the index is set to Global first so nothing points at the removed
     * entry.
     */
    private void deletePreset(FaderPreset pr) {
        session.linkBus.channelStrips.remove(pr.uuid);
        selectPreset(null);
    }

    /**
     * The index is shifted down by one. Index 0 gives -1 and so null (Global), and index 3 with
     * only two presets also gives null.
     */
    private FaderPreset selectedPreset() {
        int selectedIndex = presetIndex.get() - 1;
        FaderPreset selected;
        if (selectedIndex >= 0 && selectedIndex < presets.size()) {
            selected = presets.get(selectedIndex);
        } else {
            selected = null;
        }
        return selected;
    }

    /**
     * Dialog for one preset. It shows a settings panel bound to a channel rack over the preset's
     * settings, and a list holding a Name text item, the preset's own setting items and the
     * channel strip item controls. Confirming Delete from the menu passes the preset to
     * saveCallback and closes the dialog.
     */
    static final class PresetEditor extends BaseDialog {

        private final SettingsPanel settingsPanel = new SettingsPanel(this.context);
        private final FaderPreset preset;
        private final MixItemLayout itemList;
        /**
         * Called only when the user confirms Delete; ChannelStripSettings passes deletePreset
         * here.
         */
        private final Callbacks.Callback<FaderPreset> saveCallback;

        public PresetEditor(final ScreenManager context, final ProjectSession session, final FaderPreset preset,
                final Callbacks.Callback<FaderPreset> saveCallback) {
            super(context);
            this.saveCallback = saveCallback;
            this.preset = preset;
            // The title uses the name at construction time and does not follow later renames.
            setTitle("Edit: " + preset.name);
            final DataSource dataSrc = session.dataSource;
            settingsPanel.bind(new ChannelRack(true, preset.settings), dataSrc, session.settings.userAppSettings);

            addChild(settingsPanel);

            final List items = preset.settings.buildSettingItems();
            final List<SettingsSection> sections = new ArrayList<>();
            final SettingsSection presetSetting = new SettingsSection("Settings");
            final SettingsItem nameSetting = SettingsItem.createText("Name");
            // The binding reads and writes preset.name directly, so a rename changes the same
            // preset object that sits in the session map.
            nameSetting.binding = new Binding<>(() -> preset.name, v -> preset.name = v);
            presetSetting.add((SettingsItem.TextItem) nameSetting);
            presetSetting.setItems(items);
            sections.add(presetSetting);

            itemList = new MixItemLayout(context, sections);
            itemList.addChild(new SectionHeader(context, "Channel strip items"));
            // The controls from ChannelStripItems follow the header, in the order of its items
            // list.
            final ChannelStripItems itemInspector = new ChannelStripItems(context, settingsPanel);
            for (final Control ctl : itemInspector.items) {
                itemList.addChild(ctl);
            }
            addChild(itemList);
        }

        @Override
        public final void createMenu(final Intent in) {
            // Id 100 is the one menuItemSelected checks for.
            in.add(100, "Delete", 14, 0);
        }

        @Override
        public final void menuItemSelected(final int itemId) {
            if (itemId == 100) {
                // "Yes" runs the callback and then closes the editor, while "No" only dismisses
                // the confirmation.
                new ConfirmDialog(this.context, "Delete preset " + preset.name + "?")
                        .setPositive("Yes", d -> {
                            saveCallback.exec(preset);
                            close();
                        })
                        .setNegative("No", null)
                        .setTitle("Delete preset?")
                        .show();
            }
        }

        @Override
        public final float measureWidth(final float maxWidth, final float maxHeight) {
            return maxHeight;
        }

        @Override
        public final void layout(final float x0, final float y0, final float w, final float h) {
            final Frame settings;
            (settings = new Frame(Dimens.gap)).setHeader(settingsPanel);
            settings.content = this.itemList;
            settings.build().setBounds(x0, y0, w, h);
        }

    }

}
