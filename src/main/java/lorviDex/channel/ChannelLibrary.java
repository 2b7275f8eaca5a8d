/*
 * A screen that lists the preset bank's presets in a three-column table and loads, saves,
 * overwrites or deletes them for one channel. onShow fetches the PresetBank and ChannelData
 * services and leaves with a toast if either is missing. Otherwise it puts a fresh adapter over
 * the bank's presets into a PresetListView, which onHide disposes. A click loads a preset and goes
 * back. A long click on a user preset offers Delete, Load or Overwrite, with confirmation for the
 * destructive two. channelIndex is kept in saved state and is set by ChannelIndexBinder before the
 * screen opens.
 */
package lorviDex.channel;

import lorviDex.screen.BaseScreen;
import lorviDex.layout.Container;
import lorviDex.layout.LinearContainer;
import lorviDex.dialog.ChoiceDialog;
import lorviDex.dialogs.InputDialog;
import lorviDex.dialog.MessageDialog;
import lorviDex.intent.Intent;
import lorviDex.config.JsonObject;
import lorviDex.listItems.ItemAdapter;
import lorviDex.listItems.ListItem;
import lorviDex.listeners.ValueListener;
import lorviDex.lists.ListColumn;
import lorviDex.lists.ListListener;
import lorviDex.lists.ListModel;
import lorviDex.lists.ListModelImpl;
import lorviDex.notify.Toast;
import lorviDex.presetLibrary.Preset;
import lorviDex.preset.PresetWatcher;
import lorviDex.presetLibrary.ChannelData;
import lorviDex.presetLibrary.PresetBank;
import lorviDex.screen.ScreenManager;
import lorviDex.state.GameState;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;

public final class ChannelLibrary extends BaseScreen implements ListListener {
    /**
     * Zero-based channel number. The title adds one, so index 0 shows "Ch 1 Library". It also
     * indexes game.channels in loadPreset and is passed to savePreset and overwritePreset.
     */
    public int channelIndex = 0;

    private PresetListView presetView;
    private PresetBank presetList;
    private ChannelData presetStore;

    public ChannelLibrary(GameState gameState) {
        // 104 is this screen's activity id, the same number ProcessorFactory creates it for and
        // ChannelIndexBinder fetches it by.
        super(gameState, 104);
    }

    private static final String CHANNEL_IDX = "chIdX";

    @Override
    public final void saveState(JsonObject options) {
        options.put(CHANNEL_IDX, channelIndex);
    }

    @Override
    public final void restoreState(JsonObject source) {
        // The current value is the default, so a state without the key leaves channelIndex
        // unchanged.
        channelIndex = source.getInt(CHANNEL_IDX, channelIndex);
    }

    @Override
    public final void onShow() {
        host.setTitle("Ch " + (channelIndex + 1) + " Library");
        host.setSubtitle(null);

        presetList = game.services.get(PresetBank.class);
        presetStore = game.services.get(ChannelData.class);
        // Both services are needed. The bank supplies the list and loads non-user presets, while
        // the channel data handles every user-preset operation. Returning here leaves presetView
        // unset.
        if (presetList == null || presetStore == null) {
            Toast.show(host, "Update your firmware to use this feature", 1);
            host.goBack();
            return;
        }

        // The view is created when missing; it is released again when the screen is hidden.
        if (presetView == null) {
            presetView = new PresetListView(host, this);
        }

        // A new adapter is built on every show, so the table lists the bank's presets as they are
        // at that moment.
        PresetListAdapter adapter = new PresetListAdapter(presetList);
        adapter.addListener(new PresetWatcher(presetStore.source, 5));
        presetView.presetTable.setItems(adapter);
        host.setContent(presetView);
    }

    @Override
    public final void onHide() {
        if (presetView == null)
            return;
        presetView.dispose();
        // Nulling the field makes the next onShow build a new view. The null check above covers a
        // hide after onShow returned early.
        presetView = null;
    }

    @Override
    public final boolean onMenuItem(int item) {
        switch (item) {
            // 37 is the id buildMenu gives "New preset". Any other id returns false so it is left
            // to the caller.
            case 37:
                InputDialog inputDialog = new InputDialog(host);
                inputDialog.title = "New preset";
                inputDialog.confirmLabel = "Save";
                inputDialog.setMaxLength(8);
                inputDialog.setOnConfirm(name -> {
                    // channelIndex is read when the user confirms, not when the dialog opened.
                    presetStore.savePreset(channelIndex, name);
                    return true;
                });
                return true;
        }
        return false;
    }

    static final class PresetListView extends BaseWidget {
        final ListModel<ListItem<Preset>> presetTable = new ListModelImpl<>(screen);

        public PresetListView(ScreenManager manager, ChannelLibrary library) {
            super(manager);
            // Width weights give Name half the row and Scope and Type a tenth each.
            presetTable.setColumns(new ListColumn[] {
                    new ListColumn("Name", true, 0.5f),
                    new ListColumn("Scope", true, 0.1f),
                    new ListColumn("Type", true, 0.1f)
            });
            // The library implements ListListener, and its onItemClick and onItemLongClick handle
            // the table rows.
            presetTable.owner = library;
            setContent(presetTable);
        }

        @Override
        public final void layoutContent() {
            Container vp = new LinearContainer(Container.END, Dimens.gap);
            vp.align = Container.CENTER;
            presetTable.setSize(-1f, -1f);
            vp.add(presetTable);
            vp.measure();
            vp.setBounds(left, top, width, height);
        }
    }

    static final class PresetListAdapter extends ItemAdapter {
        /**
         * Number of presets the constructor added. The three overrides below add it to each index,
         * so with 4 presets index 0 becomes 4.
         */
        private final int presetCount;

        public PresetListAdapter(PresetBank presetStore) {
            int i = 0;
            for (Preset preset : presetStore.presets) {
                ListItem<Preset> item = toListItem(preset);
                add(item);
                i++;
            }
            presetCount = i;
        }

        // Positions are shifted past the presets added in the constructor
        @Override
        public final void bindItem(Object preset, ValueListener listener, int index, int position) {
            super.bindItem(preset, listener, index + presetCount, position);
        }

        @Override
        public final void moveItem(Object from, Object to, ValueListener listener, int index, int position) {
            super.moveItem(from, to, listener, index + presetCount, position);
        }

        @Override
        public final void insertItem(Object preset, ValueListener listener, int index, int adapterPos) {
            super.insertItem(preset, listener, index + presetCount, adapterPos);
        }

        @Override
        public final ListItem toListItem(Object preset) {
            return toListItem((Preset) preset);
        }

        private static ListItem<Preset> toListItem(Preset preset) {
            // Type shows "User" for user presets and "A&H" for all others.
            return newItem(preset, preset.getName(), preset.getScope(), preset.isUserPreset() ? "User" : "A&H");
        }
    }

    private void loadPreset(ListItem<Preset> item) {
        Preset preset = item.value;
        // The preset goes to the index of the channel's target, not to channelIndex itself.
        int index = game.channels[channelIndex].target.index;

        // User presets load through the channel data, all others through the bank.
        if (preset.isUserPreset()) presetStore.loadPreset(index, preset.getId());
        else presetList.loadPreset(index, preset.getId());

        host.goBack();
    }

    @Override
    public final void onItemLongClick(int type, Object id) {
        final ListItem<Preset> item = (ListItem<Preset>) id;
        final Preset preset = item.value;

        // Non-user presets can't be deleted or overwritten here, so a long click just loads them
        // like a normal click.
        if (!preset.isUserPreset()) {
            loadPreset(item);
            return;
        }

        ChoiceDialog dialog = new ChoiceDialog(host);
        dialog.setItems(new String[]{"Delete", "Load", "Overwrite"},
                choice -> {
                    // Choices follow the array order: 0 is Delete, 1 is Load, and any other value
                    // falls through to Overwrite.
                    if (choice == 0) {
                        MessageDialog dialog1 = new MessageDialog(host, "Delete preset " + preset.getName() + "?");
                        dialog1.setTitle("Delete preset?");
                        dialog1.setPositiveButton("Yes", yes -> presetStore.deletePreset(preset));
                        dialog1.setNegativeButton("No", null);
                        dialog1.show();
                        return;
                    }

                    if (choice == 1) {
                        loadPreset(item);
                        return;
                    }

                    MessageDialog dialog2 = new MessageDialog(host, "Overwrite preset " + preset.getName() + "?");
                    dialog2.setTitle("Overwrite preset?");
                    // Overwrites the preset with the settings of the channel selected when Yes is
                    // pressed.
                    dialog2.setPositiveButton("Yes", yes -> presetStore.overwritePreset(preset, channelIndex));
                    dialog2.setNegativeButton("No", null);
                    dialog2.show();
                });
        dialog.show();
    }

    @Override
    public final void onItemClick(int type, Object id) {
        ListItem<Preset> item = (ListItem<Preset>) id;
        loadPreset(item);
    }

    @Override
    public final void buildMenu(Intent intent) {
        // The id 37 must match the case in onMenuItem.
        intent.addItem(37, "New preset", 19, 0);
    }

    @Override
    public final void onItemSelected(int type, int position, Object id) {
        final ListItem<Preset> item = (ListItem<Preset>) id;
    }
}
