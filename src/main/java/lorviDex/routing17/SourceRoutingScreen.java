/*
 * Shows the routing grid for one source routing, chosen by srcId, which is saved and loaded under
 * "srcId" and also returned as the routing id for the menu dialogs. onShow builds the panel once.
 * Then, on every show, it walks every channel's strips and makes one grid row for each enabled
 * strip whose link at the panel's index has a device. A matching LinkRow is added to a single
 * group. After that, the base class applies the lock state.
 */
package lorviDex.routing17;

import lorviDex.base.Lockable;
import lorviDex.channels3.Channel;
import lorviDex.strips.ChannelStrip;
import lorviDex.channel6.DataSource;
import lorviDex.editor.BaseEditor;
import lorviDex.selection.SelectionGridWidget;
import lorviDex.grid.SourceRow;
import lorviDex.nav.ScreenLink;
import lorviDex.routing.DeviceConfig;
import lorviDex.routing.LinkRow;
import lorviDex.routing.Mixer;
import lorviDex.routing.RowGroup;
import lorviDex.routing.SourceRouting;
import lorviDex.config.JsonObject;
import lorviDex.screen.ScreenManager;
import lorviDex.widget.Widget;

import java.util.ArrayList;
import java.util.List;

public final class SourceRoutingScreen
   extends RoutingScreen<RoutingScreen.RoutingPanel<SourceRoutingScreen.SourceRoutingPanel>> {

   /**
    * Used both as the routing index given to the panel and as the id passed to the Batch and
    * Preset dialogs.
    */
   private int srcId;

   public SourceRoutingScreen(ScreenManager game) {
      super(game, 29);
   }

   @Override
   public final void loadState(JsonObject input) {
      srcId = input.getInt("srcId", srcId);
   }

   @Override
   public final void saveState(JsonObject output) {
      output.putInt("srcId", srcId);
   }

   @Override
   public final void onShow() {
      ui.setTitle("Routing");

      if (view == null) {
         Mixer mixer = game.getMixer();
         List viewItems = ((BaseEditor) editor).view.listLinks(mixer, game);
         SourceRoutingPanel model = new SourceRoutingPanel(ui, game, srcId);
         ScreenLink[] holders = (ScreenLink[]) viewItems.toArray(new ScreenLink[0]);
         view = new RoutingScreen.RoutingPanel<>(ui, model, holders);
      }

      // The subtitle comes from the panel's link info and reads "Input" when there is none.
      ScreenLink item = view.getItem();
      if (item != null) {
         ui.setSubtitle(item.title);
      } else {
         ui.setSubtitle("Input");
      }

      SourceRoutingPanel panel = view.model;
      Channel[] channels = panel.source.channelList.getAll();

      List rows = new ArrayList();
      RowGroup linkRows = new RowGroup<>("", 0);

      // For example, with panel.index 2 a strip that has only two links is skipped, as is an
      // enabled strip whose third link has no device.
      for (int i = 0; i < channels.length; i++) {
         for (ChannelStrip strip : panel.source.getStrips(channels[i])) {
            ChannelStrip stripCh;
            if ((stripCh = strip).isEnabled()) {

               DeviceConfig[] cfgs = stripCh.config.links();
               if (panel.index < cfgs.length) {
                  DeviceConfig cfg = cfgs[panel.index];

                  if (cfg.getDevice() != null) {
                     SourceRow row = new SourceRow(stripCh, cfg);
                     rows.add(row);
                     LinkRow link = new LinkRow(0);
                     link.channel = stripCh;
                     linkRows.rows.add(link);
                  }
               }
            }
         }
      }

      // The cell count is set to the row count so the grid matches the rows passed next.
      panel.routeView.cells.cellCount = rows.size();
      // The grid gets its own copy of the row list.
      panel.routeView.setRows(new ArrayList(rows));
      panel.routeView.setGroupRows(linkRows);

      ui.setContent(view);
      // Called last, after view is set, so the base class can apply the lock flag.
      super.onShow();
   }

   @Override
   protected final int getRoutingId() {
      return srcId;
   }

   @Override
   protected final boolean showsExtraActions() {
      return true;
   }

   @Override
   public final void onHide() {

      if (view != null) {
         view.close();
         view = null;
      }
   }

   /**
    * Widget that holds a selection grid built from one source routing's columns and groups.
    */
   public static final class SourceRoutingPanel extends Widget implements Lockable {

      final SelectionGridWidget routeView;
      final DataSource<?> source;
      final int index;

      public SourceRoutingPanel(ScreenManager context, DataSource<?> source, int index) {
         super(context);
         this.index = index;
         this.source = source;

         SourceRouting mtx = source.getMixer().getRouting(index);

         routeView = new SelectionGridWidget(context, mtx.getColumns(), 0);
         routeView.setGroups(mtx);
         addChild(routeView);
      }

      @Override
      public final void setLocked(boolean value) {
         // The lock flag is passed straight to the grid's setConfirmRouting.
         routeView.setConfirmRouting(value);
      }

      @Override
      public final void onLayout() {
         // The grid fills the panel's whole bounds.
         routeView.setBounds(left, top, right, bottom);
      }

   }

}
