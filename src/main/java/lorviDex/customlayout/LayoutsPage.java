/*
 * Lists the project's layouts in a table and lets the user create, open, edit, duplicate, delete
 * or clear them. onShow first gates access: it leaves the page unless the editor is an overlay,
 * and redirects when the layout lock is active. It then binds the session's LayoutManager and
 * fills the nested LayoutTable. The table's rows report their actions back to this page through
 * onItemSelect and onItemClick. Clear, duplicate and delete set dirty, and onHide saves the config
 * only when that flag is set. New layouts are built from preset 0 and opened straight in the
 * layout edit screen.
 */
package lorviDex.customlayout;

import lorviDex.app.Navigation;
import lorviDex.appsettings.SaveLoadMenuPage;
import lorviDex.binding5.WidgetContainer;
import lorviDex.session.GameConfig;
import lorviDex.ui.Dimens;
import lorviDex.editor.BaseEditor;
import lorviDex.state.GameState;
import lorviDex.xx.LabelWidget;
import lorviDex.layout5.Layout;
import lorviDex.layout5.LayoutFactory;
import lorviDex.layout5.LayoutManager;
import lorviDex.intent.Intent;
import lorviDex.project2.ProjectSession;
import lorviDex.screen.ScreenManager;
import lorviDex.table.Table;
import lorviDex.table.TableListener;
import lorviDex.widget.BaseWidget;

import java.io.IOException;

public final class LayoutsPage extends lorviDex.screen.BaseScreen implements TableListener, lorviDex.rows.RowActionListener
{
    /**
     * Built together with layoutList. Because onHide nulls layoutList, the next onShow builds a
     * fresh table and host.
     */
    private LayoutTable layoutTable;
    private lorviDex.mixer4.WidgetHost<LayoutTable> layoutList;
    private LayoutManager layouts;
    /**
     * Set by clear, duplicate and delete, and read in onHide to decide whether the config is
     * written. Adding a layout does not set it.
     */
    private boolean dirty;
    
    /**
     * Shared by the table's action column, every ActionRow and the per-row click menu. The first
     * Intent argument is the id that onItemAction switches on: 0 open, 1 edit, 2 duplicate, 3
     * delete.
     */
    private final Intent[] actions =
            {
                    new Intent(0, "Open", 17, 0),
                    new Intent(1, "Edit", 16, 0),
                    new Intent(2, "Duplicate", 40, 0),
                    new Intent(3, "Delete", 14, 0)
            };

    
    public LayoutsPage(GameState state) { super(state, 31); }

    @Override public void onShow()
    {
        // Without an overlay editor the page shows a toast, shows screen 15 and goes back. None of
        // the remaining setup runs.
        if (!((BaseEditor)editor).isOverlay())
        {
            lorviDex.notify.Toasts.show(screenManager, "Only available in pro version", 0);
            Navigation.showPage(screenManager, (lorviDex.screen.BaseScreen)screenManager.getActivity(15));
            screenManager.goBack();
            return;
        }
        
        // With the layout lock active, history is cleared before showing screen 15, so back cannot
        // return to this page.
        if (((ProjectSession)session).settings.layoutLock.active)
        {
            Navigation.clearHistory(screenManager);
            Navigation.showPage(screenManager, (lorviDex.screen.BaseScreen)screenManager.getActivity(15));
            return;
        }
        
        screenManager.setTitle("App Layouts");
    
        screenManager.setSubtitle("Overview");
    
        // Fetched on every show, so later actions work on the session's current manager.
        layouts = ((ProjectSession)session).linkBus;
        // The widgets are created only when onHide has dropped them (or on first show), so
        // repeated refreshes reuse one table.
        if (layoutList == null)
        {
            layoutTable = new LayoutTable(screenManager, actions, this, this);
            layoutList = new lorviDex.mixer4.WidgetHost<>(screenManager, layoutTable);
        }
        // Must run after layouts is assigned, because setLayouts reads that manager.
        refreshLayouts();
    
        screenManager.setContent(layoutList);
    }
    
    @Override public void onHide()
    {
        if (layoutList != null)
        {
            layoutList.dispose();
            layoutList = null;
        }
        // The config is saved only when some change was flagged during this visit.
        if (dirty)
        {
            try { Navigation.saveConfig(screenManager, (GameConfig)session); }
            catch (IOException e) {}
        }
    }
    
    @Override public boolean handleAction(int actionId)
    {
        switch (actionId)
        {
        
            case 37://add layout
                
                // The first layout is named "Mixer". Later ones use the current count, so with two
                // existing layouts the new one is "layout-2".
                int layoutsCount = layouts.layouts.size();
                if (layoutsCount == 0)
                {
                    addLayout("Mixer");
                }
                else
                {
                    addLayout("layout-" + String.valueOf(layoutsCount));
                }
                return true;
            
    
            case 10://save/load
                SaveLoadMenuPage saveLoadPage = (SaveLoadMenuPage)((BaseEditor)editor).getPage(18);
                screenManager.setActivity(saveLoadPage);
                return true;
            
    
            case 17://clear layouts list
    
                lorviDex.dialog.ConfirmDialog dialog = new lorviDex.dialog.ConfirmDialog(screenManager, "Do you want to remove all layouts?");
                dialog.setTitle("Remove all layouts?");
                // The clear happens only on "Yes". The table is then refilled and the change is
                // flagged for saving in onHide.
                dialog.setPositiveButton("Yes", given ->
                {
                    ((ProjectSession)session).linkBus.clearLayouts();
                    refreshLayouts();
                    dirty = true;
                });
                dialog.setNegativeButton("No", null);
                dialog.show();
                return true;
        }
        
        return false;
    }
    
    private void addLayout(String name)
    {
        // Starts from preset 0 with orientation forced to 0. It then strips every item group
        // except group 0.
        Layout layout = new LayoutFactory(layouts).createPresetLayout(0);
        layout.orientation = 0;
    
        // keep only the first item group of the preset
        WidgetContainer[] items = layout.getItemGroups();
        // Only indexes 0 and 1 are visited. Any group that is not the same object as
        // getItemGroup(0) is reset and loses its layoutHost.
        for (int i = 0; i < 2; i++)
        {
            WidgetContainer item = items[i];
            if (item != layout.getItemGroup(0))
            {
                item.reset();
                item.layoutHost = null;
            }
        }
        layout.name = name;
    
        // A layout added to an empty manager gets behavior 1. setLayouts shows that value as an X
        // in the Mixer column.
        if (layouts.layouts.size() == 0) layout.behavior = 1;
        layouts.addLayout(layout);
    
    
        // The new layout is already in the manager, so the edit screen finds it through its id.
        LayoutEditScreen editor = (LayoutEditScreen)screenManager.getActivity(32);
        editor.layoutId = layout.id;
        screenManager.setActivity(editor);
    }
    
    private void refreshLayouts()
    {
        // Refreshes that arrive before onShow has built the table are skipped.
        if (layoutTable == null) return;
        
        layoutTable.setLayouts(layouts);
    }
    
    @Override public final void buildMenu(Intent item)
    {
        item.add(37, "New", 19, 0);
        item.add(10, "Save/Load", 9, 0);
        item.add(17, "Clear", 5, 0);
    }
    
    @Override public final int getFlags() { return 0; }
    
    /**
     * "Open" and row edit both lead here, showing the LayoutScreen for the row's layout id.
     */
    private void editLayout(lorviDex.rows.Row<Layout> layout)
    {
        LayoutScreen page = (LayoutScreen)screenManager.getActivity(30);
        page.layoutId = layout.item.id;
        screenManager.setActivity(page);
    }
    
    private void onItemAction(int action, lorviDex.rows.Row<Layout> row)
    {
        switch (action)
        {
            case 0: // Open
                editLayout(row);
                return;
                
            case 1: // Edit
                
                LayoutEditScreen page = (LayoutEditScreen)screenManager.getActivity(32);
                page.layoutId = row.item.id;
                screenManager.setActivity(page);
                return;
            
            case 2: // Duplicate
                
                // The copy is added to the manager at once and the settings dialog edits it. Any
                // callback from the dialog refreshes the table.
                Layout copy = layouts.duplicateLayout(row.item);
                dirty = true;
                lorviDex.dialog.Dialog dialog = new LayoutEditScreen.LayoutSettingsDialog(screenManager, copy, (boolean1, boolean2, boolean3) -> refreshLayouts());
                // If the close callback receives false, the copy is removed from the manager
                // again. Only a close that reports true keeps the duplicate.
                dialog.setOnClose(equals -> { if (equals) return; layouts.removeLayout(copy); });
                dialog.setTitle("Duplicate Layout");
                dialog.show();
                return;
                
            case 3: // Delete
    
                Layout layout = row.item;
                lorviDex.dialog.ConfirmDialog dia = new lorviDex.dialog.ConfirmDialog(screenManager, "Delete layout " + layout.name + "?");
                dia.setTitle("Delete Layout?");
                // Removal happens only after confirmation. It refreshes the table and flags the
                // change for saving.
                dia.setPositiveButton("Yes", given ->
                {
                    layouts.removeLayout(layout);
                    refreshLayouts();
                    dirty = true;
                });
                dia.setNegativeButton("No", null);
                dia.show();
                return;
        }
    }
    
    /**
     * A plain row click opens a menu titled with the layout's name. The menu offers the same four
     * actions as the action column.
     */
    @Override public void onItemClick(int itemId, Object item)
    {
        final lorviDex.rows.Row<Layout> layout = (lorviDex.rows.Row<Layout>)item;
    
        lorviDex.menu.ActionMenu.create(screenManager, layout.item.name, actions, id -> onItemAction(id, layout)).show();
    }
    
    @Override public void onItemChange(int itemId, int state, Object item)
    {
        final lorviDex.rows.Row<Layout> layout = (lorviDex.rows.Row<Layout>)item;
    }
    
    @Override public void onItemEdit(int itemId, Object item) { editLayout((lorviDex.rows.Row<Layout>)item); }
    
    /**
     * Called by each ActionRow, whose owner is this page, with the id of the chosen column action.
     */
    @Override
    public void onItemSelect(int action, Object item) { onItemAction(action, (lorviDex.rows.Row<Layout>)item); }
    
    /**
     * Widget that puts a "Layouts" header above a table with one row per layout. Its columns are
     * name, Mixer flag, Startup flag and actions.
     */
    final static class LayoutTable extends BaseWidget
    {
        private final LabelWidget title = new LabelWidget(context, "Layouts");
    
        private final lorviDex.table.TableView<lorviDex.rows.Row<Layout>> layoutsTable;
        
        /**
         * The page is passed in twice. It becomes the table's owner and also the owner of every
         * row.
         */
        public LayoutTable(ScreenManager state, Intent[] actions, LayoutsPage menu, LayoutsPage page)
        {
            super(state);
            
            layoutsTable = new lorviDex.table.TableView<>(context);
            layoutsTable.owner = menu;
            layoutsTable.setColumns(new lorviDex.table.TableColumn("Name", true, 0.7f),
                    new lorviDex.table.TableColumn("Mixer").setWidth(Dimens.unit * 50),
                    new lorviDex.table.TableColumn("Startup").setWidth(Dimens.unit * 50),
                    lorviDex.rowviews.ActionRow.column(actions, 0.5f));
            
            layoutsTable.rowFactory = (context, widgetType, data) ->
            {
                lorviDex.rowviews.ActionRow<Layout> row = new lorviDex.rowviews.ActionRow<>(context, widgetType, data, actions);
                row.owner = page;
                return row;
            };
        
            addWidget(layoutsTable);
            addWidget(title);
        }
        
        /**
         * Rebuilds all rows from scratch in the manager's list order.
         */
        public final void setLayouts(LayoutManager layouts)
        {
            layoutsTable.clear();
            
            lorviDex.rows.RowList<Layout> list = new lorviDex.rows.RowList<>();
            for (Layout layout : layouts.layouts)
            {
                // Behavior 1 marks the Mixer column and behavior 2 the Startup column. Any other
                // value leaves both cells empty.
                boolean mixer = layout.behavior == 1, startup = layout.behavior == 2;
                list.add(layout, layout.name, mixer ? "X" : "", startup ? "X" : "", null);
            }
    
            layoutsTable.setRows(list);
            
            // Lays out again only once the widget has a size, since layoutChildren uses its
            // bounds.
            if (width > 0.0f && height > 0.0f) layoutChildren();
        }
    
        /**
         * Places the title as a header and gives the table the remaining space, inset by the
         * standard spacing.
         */
        @Override public final void layoutChildren()
        {
            lorviDex.layout.Frame layout = new lorviDex.layout.Frame(Dimens.spacing);
            
            layout.addHeader(title);
            
            layout.content = layoutsTable;
            
            layout.build().setBounds(left, top, width, height);
        }
    }
    
}
