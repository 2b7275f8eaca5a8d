/*
 * Shows the MIDI controllers of one device as a sortable table beside an action editor for the
 * selected controller. The device is looked up by deviceId in the session's MIDI registry. The
 * selected index is held in the selectedController parameter. Row edits, mapping mode and the
 * delete, duplicate and edit flows write it, ControllerSelectionListener loads that controller
 * into the table's editor pane, and the table highlights the matching row. mappingEnabled is bound
 * to the find toggle and sets every control's select callback to this page. Sort order, selection
 * and device id are kept across saveState and restoreState, and the config is saved on back.
 */
package lorviDex.midi2;

import lorviDex.app.Navigation;
import lorviDex.dialog.ConfirmDialog;
import lorviDex.dialog.ListDialog;
import lorviDex.util.HexCodec;
import lorviDex.ui.DeviceContext;
import lorviDex.layout.ControlLayout;
import lorviDex.ui.Dimens;
import lorviDex.table.TableListener;
import lorviDex.intent.Intent;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.config.JsonObject;
import lorviDex.observable.Observables;
import lorviDex.surface.SurfaceControl;
import lorviDex.choice.ChoiceOption;
import lorviDex.element.Element;
import lorviDex.actions.ActionListView;
import lorviDex.task.BackgroundTask;
import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;
import lorviDex.decor.StartActivity;
import lorviDex.project2.ProjectSession;
import lorviDex.state.GameState;
import lorviDex.session.GameConfig;

import java.io.IOException;
import java.util.List;

public final class ControllersPage extends lorviDex.screen.BaseScreen implements ParameterListener, lorviDex.surface.ControllerSelectListener, TableListener
{
    /**
     * List of controllers within {@link #device}. */
    ControlLayout controllers;
    
    /**
     * Key into the MIDI registry. restoreState may replace it with the stored value. A null id, or
     * one the registry cannot find, makes onShow go back.
     */
    private String deviceId;
    private DeviceContext device;
    
    /**
     * List of controllers. */
    ControllerTable controllerTable;
    /**
     * Sort order restored from saved state. It is applied only when the table is first built.
     */
    private lorviDex.table.SortState sortState;
    
    /**
     * Index (in {@link #controllers}) of the selected controller. */
    private final Parameter<Integer> selectedController = Observables.of(0);
    /**
     * Two-way bound to the table's find toggle. The page itself listens and forwards every change
     * to setMappingEnabled.
     */
    private final Parameter<Boolean> mappingEnabled = Observables.of(false);
    
    public ControllersPage(GameState state, String deviceId)
    {
        super(state, 36);
        this.deviceId = deviceId;
        // Each index change is routed to ControllerSelectionListener, which shows the editor for
        // that controller.
        this.selectedController.addListener(new ControllerSelectionListener());
        this.mappingEnabled.addListener(this);
    }
    
    @Override public boolean onBackPressed()
    {
        // The config is saved before leaving, so edits made on this page and its sub-pages are
        // written out.
        try { Navigation.saveConfig(screenManager, (GameConfig)session); }
        catch (IOException e) {}
        return super.onBackPressed();
    }
    
    @Override public void restoreState(JsonObject state)
    {
        super.restoreState(state);
        
        // Missing keys fall back to column 0 and ascending order.
        int property = state.getInt("sortId", 0);
        Boolean asc = state.get("sortAsc", Boolean.TRUE, Boolean.class);
        state.entries.remove("sortAsc");
        this.sortState = new lorviDex.table.SortState(property, asc);
        
        int index = state.getInt("selCntrl", selectedController.get());
        // The second argument is null here, which ControllerSelectionListener ignores. The editor
        // is loaded later by the fireChanged call in onShow.
        selectedController.set(index, null);
        
        // Without a stored id the constructor's deviceId is kept.
        String id = state.getString("devId", deviceId);
        deviceId = id;
    }
    
    @Override public void onShow()
    {
        // Looked up before the null check, but only used when deviceId is set.
        lorviDex.registry.MidiRegistry list = ((ProjectSession)session).getMidiRegistry();
        
        if (deviceId == null)
        {
            screenManager.goBack();
            return;
        }
        device = list.findDevice(deviceId);
        if (device == null)
        {
            screenManager.goBack();
            return;
        }
        
        screenManager.setTitle(device.name);
        
        screenManager.setSubtitle("Midi Controllers");
        

        // Taken from the device on every show, so later edits work on its current control list.
        controllers = device.controls;
        
        if (controllerTable == null)
        {
            // The page is the table's listener, and mapping is bound to the find toggle.
            controllerTable = new ControllerTable(screenManager, selectedController, this, new NewControllerMenu(), mappingEnabled);
            if (sortState != null)
            {
                controllerTable.controllerList.sortColumn = sortState.column;
                controllerTable.controllerList.sortAscending = sortState.ascending;
            }
        }
        // The rows are refilled on every show. Indexes are reassigned from list order, so they
        // match positions in controllers.controls.
        controllerTable.setControllers(controllers.controls);
        // onHide cleared every select listener. This restores them if the toggle is still on.
        setMappingEnabled(mappingEnabled.get());
    
        // fireChanged with the page as source makes ControllerSelectionListener load the editor
        // for the current index.
        selectedController.fireChanged(this);
        
        screenManager.setContent(controllerTable);
    }
    
    @Override public void onHide()
    {
        // Nothing to undo if the page was never shown.
        if (controllerTable == null) return;
        controllerTable.dispose();
        
        // Detaches the page from every control, so controls stop selecting rows while the page is
        // hidden.
        this.setMappingEnabled(false);
    }
    
    @Override public void saveState(JsonObject state)
    {
        // The sort order is only read from a live table. The selection and device id are always
        // stored.
        if (controllerTable != null)
        {
            lorviDex.table.TableView<?> ctrlList = controllerTable.controllerList;
            lorviDex.table.SortState st = new lorviDex.table.SortState(ctrlList.sortColumn, ctrlList.sortAscending);
            state.put("sortId", st.column);
            state.put("sortAsc", st.ascending);
        }
        
        state.put("selCntrl", selectedController.get().intValue());
        state.put("devId", deviceId);
    }
    
    @Override public boolean handleAction(int actionId)
    {
        // Reset removes every controller that has no template and resets all the others, after
        // confirmation.
        if (actionId == 17)
        {
            ConfirmDialog dialog = new ConfirmDialog(screenManager);
            dialog.setTitle("Remove all definitions?");
            dialog.setMessage("Do you want to remove all existing definitions from this device?");
            dialog.setPositiveButton("Yes", given ->
            {
                ControlLayout ctrls = controllers;
    
                // drop controllers without a template, reset the remaining ones
                for (int i = 0; i < ctrls.controls.size(); i++)
                {
                    // The index is stepped back after each removal so the next item is not
                    // skipped. For [A, B, C] where only C has a template: i=0 removes A, then B
                    // slides to 0 and is removed, and C stays.
                    if (ctrls.controls.get(i).getTemplate() == null)
                    {
                        ctrls.remove(i);
                        i--;
                    }
                }
    
                // Only controllers that have a template remain at this point.
                for (SurfaceControl ctrl : this.controllers.controls)
                {
                    ctrl.reset();
                }
    
                // rebuild the page
                this.onHide();
                // Hiding and then showing again refills the table and reapplies the selection and
                // mapping state.
                this.onShow();
            });
            dialog.setNegativeButton("No", null);
            dialog.show();
            
            
            return true;
        }
        return false;
    }
    
    @Override public void buildMenu(Intent item)
    {
        item.add(17, "Reset", 5, 0);
    }
    
    /**
     * Either sets this page as every control's select listener or clears it. Controls added later
     * are covered by the next call.
     */
    private void setMappingEnabled(boolean enabled)
    {
        ControllersPage mappingBase = enabled ? this : null;
        for (SurfaceControl ctrl : controllers.controls)
        {
            ctrl.selectListener = mappingBase;
        }
    }
    
    /**
     * Finds the first list entry equal to the reported control and selects its index. A control
     * not in the list leaves the selection unchanged.
     */
    @Override public void selectController(SurfaceControl ctrl)
    {
        List<SurfaceControl> ctrlList = controllers.controls;
        for (int i = 0; i < ctrlList.size(); i++)
        {
            SurfaceControl listCtrl = ctrlList.get(i);
            if (listCtrl.equals(ctrl))
            {
                selectedController.set(i, this);
                return;
            }
        }
    }
    
    /**
     * The selection is updated first, so the table matches the controller being edited. The editor
     * page gets the device key and the list index.
     */
    private void openControllerEditor(int ctrlIndex)
    {
        if (selectedController.get() != ctrlIndex)
        {
            selectedController.set(ctrlIndex, this);
        }
        
        screenManager.setActivity(new ControllerPage((GameState) state, device.key, ctrlIndex));
    }
    
    /**
     * Receives changes from mappingEnabled. The first argument is the new toggle state.
     */
    @Override public final void dataChanged(Object value, Object value2)
    {
        setMappingEnabled((Boolean)value);
    }
    
    /**
     * Clicks are routed three ways. Controllers without options only show a toast, templated ones
     * open the editor directly, and all others get a Duplicate/Edit/Delete menu.
     */
    @Override public void onItemClick(int itemId, Object item)
    {
        final lorviDex.rows.Row<ChoiceOption<SurfaceControl>> row = (lorviDex.rows.Row<ChoiceOption<SurfaceControl>>)item;
        int ctrlIndex = row.item.index;
        SurfaceControl ctrl = row.item.value;
        if (!ctrl.hasOptions())
        {
            lorviDex.notify.Toasts.show(screenManager, "This controller has no options", 0);
            return;
        }
        if (ctrl.getTemplate() != null)
        {
            openControllerEditor(ctrlIndex);
            return;
        }
        ListDialog menu = new ListDialog(screenManager);
        menu.setTitle(ctrl.name);
        menu.setItems(new String[]{"Duplicate", "Edit", "Delete"}, new ControllerActionMenu(ctrlIndex));
        menu.show();
    }
    
    @Override public void onItemChange(int itemId, int state, Object item)
    {
        final lorviDex.rows.Row<ChoiceOption<SurfaceControl>> row = (lorviDex.rows.Row<ChoiceOption<SurfaceControl>>)item;
    }
    
    /**
     * Row edit only moves the selection. The selection listener then shows that controller's
     * actions.
     */
    @Override public void onItemEdit(int itemId, Object item)
    {
        final lorviDex.rows.Row<ChoiceOption<SurfaceControl>> row = (lorviDex.rows.Row<ChoiceOption<SurfaceControl>>)item;
        selectedController.set(row.item.index, this);
    }
    
    /**
     * Handles the Duplicate/Edit/Delete menu for the controller at a fixed list index. The ids 0,
     * 1 and 2 follow the order of the menu's item array.
     */
    final class ControllerActionMenu implements lorviDex.display.ClickListener
    {
        
        private final int controllerIndex;
        
        ControllerActionMenu(int controllerIndex)
        {
            this.controllerIndex = controllerIndex;
        }
        
        @Override public void onClick(int itemId)
        {
            switch (itemId)
            {
                case 2: // Delete
                    
                    // Read before the dialog only for its name. Removal happens by index inside
                    // the confirm callback.
                    SurfaceControl target = controllers.get(controllerIndex);
                    
                    ConfirmDialog dialog = new ConfirmDialog(screenManager, "Delete " + target.name + "?");
                    dialog.setTitle("Delete controller?");
                    dialog.setPositiveButton("Yes", given ->
                    {
                        // After the page is rebuilt, the selection is shifted to follow the
                        // removal. Deleting index 2 when 5 was selected gives 4. Deleting the
                        // selected index falls back to 0. Lower selections are untouched.
                        controllers.remove(controllerIndex);
                        onHide();
                        onShow();
                        if (selectedController.get() == controllerIndex)
                            selectedController.set(0, this);
                        else if (selectedController.get() > controllerIndex)
                            selectedController.set(selectedController.get() - 1, this);
                    });
                    dialog.setNegativeButton("No", given -> { });
                    dialog.show();
                    
                    return;
    
                case 1: // Edit
                    
                    openControllerEditor(controllerIndex);
                    return;
    
                case 0: // Duplicate
                    
                    // The copy comes from the factory for the same kind. Its action is cleared and
                    // its name is derived by HexCodec.nextName. If the factory returns null, the
                    // editor opens on index 0.
                    SurfaceControl prevCtrl = controllers.controls.get(controllerIndex);
                    SurfaceControl ctrl = new lorviDex.surface.ControlFactory(controllers.output, controllers.mapping).create(prevCtrl.getKind());
                    int ctrlIndex;
                    if (ctrl == null) ctrlIndex = 0;
                    else
                    {
                        ctrl.clearAction();
                        ctrl.name = HexCodec.nextName(prevCtrl.name);
                        // The position returned by add is what the editor opens.
                        ctrlIndex = controllers.add(ctrl);
                    }
                    
                    openControllerEditor(ctrlIndex);
            }
        }
        
    }
    
    /**
     * Loads the controller at the new index into the table's editor pane.
     */
    final class ControllerSelectionListener implements ParameterListener
    {
        @Override
        public final void dataChanged(Object value, Object value2)
        {
            Integer index = (Integer)value;
            // Updates whose second argument is null, such as the one made in restoreState, do not
            // open an editor.
            if (value2 == null) return;
            
            SurfaceControl cntrl = controllers.get(index.intValue());
            
            // An index with no controller leaves the current editor in place.
            if (cntrl != null)
                controllerTable.showEditor(cntrl);
        }
    }
    
    /**
     * Menu behind the "Add Controller" button. Only item 0 is handled. It asks for a fader, rotary
     * or button, adds one to the list and opens its editor.
     */
    final class NewControllerMenu implements lorviDex.display.ClickListener
    {
        @Override public void onClick(int itemId)
        {
            if (itemId == 0)
            {
                ListDialog ctrlMenu = new ListDialog(screenManager);
                ctrlMenu.setTitle("New controller");
                ctrlMenu.setItems(new String[]{"Fader", "Rotary", "Button"}, type ->
                {
                    if (type == 0)
                    {
                        // The name number comes from counting existing faders. With two
                        // FaderControl entries present the new one is "Fader-3", even if a control
                        // with that name already exists.
                        int faderCount = 0;
                        for (SurfaceControl cntrl : controllers.controls)
                            if (cntrl instanceof lorviDex.widget.FaderControl)
                                faderCount++;
                        SurfaceControl ctrl = new lorviDex.surface.ControlFactory(controllers.output, controllers.mapping).create(0);
                        ctrl.name = "Fader-" + String.valueOf(faderCount + 1);
                        int ctrlIndex = controllers.add(ctrl);
                        
                        screenManager.setActivity(new ControllerPage((GameState) state, device.key, ctrlIndex));
                    }
                    else if (type == 1)
                    {
                        // Same scheme for rotaries, counting KnobControl entries.
                        int rotaryCount = 0;
                        for (SurfaceControl cntrl : controllers.controls)
                            if (cntrl instanceof lorviDex.widget.KnobControl)
                                rotaryCount++;
                        SurfaceControl ctrl = new lorviDex.surface.ControlFactory(controllers.output, controllers.mapping).create(1);
                        ctrl.name = "Rotary-" + String.valueOf(rotaryCount + 1);
                        int ctrlIndex = controllers.add(ctrl);
                        
                        screenManager.setActivity(new ControllerPage((GameState) state, device.key, ctrlIndex));
                        
                    }
                    else if (type == 2)
                    {
                        // Same scheme for buttons, counting ButtonControl entries.
                        int buttonCount = 0;
                        for (SurfaceControl cntrl : controllers.controls)
                            if (cntrl instanceof lorviDex.widget.ButtonControl)
                                buttonCount++;
                        SurfaceControl ctrl = new lorviDex.surface.ControlFactory(controllers.output, controllers.mapping).create(2);
                        ctrl.name = "Button-" + String.valueOf(buttonCount + 1);
                        int ctrlIndex = controllers.add(ctrl);
    
                        screenManager.setActivity(new ControllerPage((GameState) state, device.key, ctrlIndex));
                        
                    }
                });
                ctrlMenu.show();
                return;
            }
        }
    }
    
    /**
     * Widget with the controller table and its add and find buttons on top, and the selected
     * controller's action editor below.
     */
    final static class ControllerTable extends BaseWidget implements ParameterListener, lorviDex.rows.RowActionListener
    {
        private final LabelWidget actionsHeader = new LabelWidget(context, "Actions");
        
        final lorviDex.table.TableView<lorviDex.rows.Row<ChoiceOption<SurfaceControl>>> controllerList;
        /**
         * Starts as a StartActivity placeholder. showEditor swaps it for an ActionListView of the
         * chosen controller.
         */
        private Element editor;
        
        private final Parameter<Integer> selectedIndex;
        
        private final lorviDex.buttons.MenuButton addButton = new lorviDex.buttons.MenuButton(context, "Add Controller", 0);
        private final lorviDex.button.ToggleButton findButton = new lorviDex.button.ToggleButton(context, "Find controller");
        
        /**
         * Drops the selection listener that setControllers added, so a disposed table no longer
         * reacts to index changes.
         */
        @Override public final void dispose()
        {
            super.dispose();
            selectedIndex.removeListener(this);
        }
        
        /**
         * The page. Row actions are forwarded to its onItemClick.
         */
        private final TableListener listener;
        
        
        ControllerTable(ScreenManager state, Parameter<Integer> selectedIndex, ControllersPage menu, NewControllerMenu addMenu, Parameter<Boolean> mappingEnabled)
        {
            super(state);
            
            controllerList = new lorviDex.table.TableView<>(context);
            
            // Each row gets a single "..." action.
            final Intent[] actions =
                    {
                            new Intent(0, "...", -1, 0)
                    };
            
            controllerList.setColumns(new lorviDex.table.TableColumn("Name", true,  0.35f),
                    new lorviDex.table.TableColumn("Type", true, 0.18f),
                    new lorviDex.table.TableColumn("Chn | Val", true, 0.15f),
                    lorviDex.rowviews.ActionRow.column(actions, 0.15f));
            
            controllerList.rowFactory = (context, widgetType, data) ->
            {
                lorviDex.rowviews.ActionRow<ChoiceOption<SurfaceControl>> row = new lorviDex.rowviews.ActionRow<>(context, widgetType, data, actions);
                // Rows are owned by the table, so their action goes to onItemSelect here and then
                // on to the page.
                row.owner = this;
                return row;
            };
            
            controllerList.setRowHeight(Dimens.rowHeight);
    
            listener = menu;
            
            controllerList.owner = menu;
            
            this.selectedIndex = selectedIndex;
            
            editor = new StartActivity(state);
            
            addButton.menu = addMenu;
            // Two-way binding: toggling the button changes mappingEnabled, which the page listens
            // to.
            findButton.bind(mappingEnabled);
    
            addWidget(actionsHeader);
    
            addWidget(findButton);
            addWidget(controllerList);

            addWidget(addButton);
        }
        
        /**
         * Builds one row per control. Each row carries its position as the ChoiceOption index, and
         * selection matching relies on that index.
         */
        public final void setControllers(List<SurfaceControl> surfaceCtrls)
        {
            lorviDex.rows.RowList<ChoiceOption<SurfaceControl>> list = new lorviDex.rows.RowList<>();
            int row = 0;
            for (SurfaceControl ctrl : surfaceCtrls)
            {
                String[] values = new String[4];
                values[0] = ctrl.name;
                
                // The type label is looked up from the control's type key. An unknown key shows
                // "N/A".
                ChoiceOption[] types = SurfaceControl.getTypeOptions();
                lorviDex.collection.IntMap helper = new lorviDex.collection.IntMap();
                helper.setOptions(types);
                
                int index = helper.indexOf(ctrl.getTypeKey());
                if (index == -1) values[1] = "N/A";
                else values[1] = (String)types[index].value;
                
                // For kind 1 the column shows a 1-based channel and the value in hex, so channel 0
                // reads "1 | " followed by the hex of the value. Other kinds show the raw channel.
                if (ctrl.kind == 1)
                    values[2] = String.valueOf(ctrl.channel+1)
                            + " | "
                            + HexCodec.toHex((byte)ctrl.value);
                
                else values[2] = String.valueOf(ctrl.channel);
                list.add(ChoiceOption.of(ctrl, row++), values);
            }
            
            controllerList.setRows(list);
            
            // The selected row follows selectedIndex by comparing each row's stored index.
            controllerList.bindSelection(selectedIndex, (entry, index) -> (entry.item.index == index));
            selectedIndex.addListener(this);
        }
        
        final void showEditor(final SurfaceControl ctrl)
        {
            // Builds the replacement editor in a BackgroundTask. It disposes and detaches the old
            // editor and puts the new one in its place among the children.
            BackgroundTask show = new BackgroundTask(() ->
            {
                Element ctrlEditor = new ActionListView(context, ctrl);
    
                editor.dispose();
                editor.detach();
                children.remove(editor);
                
                // If the old editor was already laid out, the new one takes its bounds so it shows
                // without waiting for the next layout pass.
                if (editor.width > 0)  ctrlEditor.setBounds(editor.left, editor.top, editor.width, editor.height);
                children.add(ctrlEditor);
                editor = ctrlEditor;
            });
            show.start();
        }
        
        /**
         * The upper part holds the buttons and the table. Its height is capped at the smaller of
         * 500 units and half the widget, so a 600-high widget gives it 300. The action editor
         * fills the rest.
         */
        @Override public final void layoutChildren()
        {
            lorviDex.layout.Frame withMargin = new lorviDex.layout.Frame(Dimens.spacing);
            lorviDex.layout.Frame withSpacing = new lorviDex.layout.Frame(Dimens.spacing * 4);
    
            lorviDex.layout.RowContainer button = new lorviDex.layout.RowContainer(1);
            button.spacing = Dimens.spacing;
            button.add(addButton, 1.0f);
            button.add(findButton, 1.0f);
    
            withSpacing.addHeader(button.build());
            withSpacing.content = controllerList;
            withSpacing.build();
            withSpacing.setHeight(Math.min(Dimens.unit * 500, height * 0.5f));
            
            withMargin.addSection(withSpacing.build());
            
            withSpacing = new lorviDex.layout.Frame(Dimens.spacing);
            
            withSpacing.addHeader(actionsHeader);
            withSpacing.content = editor;
            
            withMargin.content = withSpacing.build();
            
            withMargin.build();
            withMargin.setBounds(left, top, width, height);
            
            // Reapplies the highlight after layout, since rebuilding the frames does not keep it.
            highlightRow(selectedIndex.get());
        }
        
        private void highlightRow(Integer selectedController)
        {
            this.controllerList.select(entry -> entry.item.index == selectedController);
        }
        
        /**
         * Highlights the row for the first argument passed by selectedIndex.
         */
        @Override public final void dataChanged(Object lastValue, Object newValue)
        {
            highlightRow((Integer)lastValue);
        }
        
        /**
         * Forwards the row's action to the page as a click, which chooses between the editor and
         * the action menu.
         */
        @Override public void onItemSelect(int action, Object data)
        {
            final lorviDex.rows.Row<ChoiceOption<SurfaceControl>> row = (lorviDex.rows.Row<ChoiceOption<SurfaceControl>>)data;
            listener.onItemClick(action, row);
        }
    }
}
