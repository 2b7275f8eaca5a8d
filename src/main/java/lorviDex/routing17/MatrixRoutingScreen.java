/*
 * Shows the routing grid for one matrix, chosen by mtxId, which is saved and loaded under "mtxId".
 * onShow looks up the matrix entry for the subtitle, builds the panel once from the mixer's
 * matrix, then on every show rebuilds the grid rows from the matrix links and restores the
 * selection. The base class then applies the lock state, and no extra menu actions are offered.
 */
package lorviDex.routing17;

import lorviDex.editor.BaseEditor;
import lorviDex.grid.MatrixRow;
import lorviDex.matrix.MatrixView;
import lorviDex.nav.ScreenLink;
import lorviDex.routing.DeviceConfig;
import lorviDex.routing.Matrix;
import lorviDex.routing.Mixer;
import lorviDex.config.JsonObject;
import lorviDex.screen.ScreenManager;

import java.util.ArrayList;
import java.util.List;

public final class MatrixRoutingScreen
   extends RoutingScreen<RoutingScreen.RoutingPanel<MatrixView>> {

   private int mtxId;

   public MatrixRoutingScreen(ScreenManager game) {
      super(game, 64);
   }

   @Override
   public final void loadState(JsonObject input) {
      // A missing key keeps the current mtxId.
      mtxId = input.getInt("mtxId", mtxId);
   }

   @Override
   public final void saveState(JsonObject output) {
      output.putInt("mtxId", mtxId);
   }

   @Override
   public final void onShow() {
      ui.setTitle("Routing");

      Mixer mixer = game.getMixer();
      Matrix.Entry[] mtxs = mixer.getEntries();
      Matrix.Entry mtx = null;
      // Linear search for the entry with this id; the first match wins.
      for (Matrix.Entry entry : mtxs) {
         if (entry.id == mtxId) {
            mtx = entry;
            break;
         }
      }
      // unknown ids fall back to an unnamed entry
      if (mtx == null) {
         mtx = new Matrix.Entry("", -1);
      }

      ui.setSubtitle(mtx.name);

      if (view == null) {
         // The matrix is fetched by mtxId even when no entry matched it.
         Matrix matrix = mixer.getMatrix(mtxId);
         MatrixView model = new MatrixView(ui, matrix);
         List<ScreenLink> viewItems = ((BaseEditor) editor).view.listLinks(mixer, game);
         ScreenLink[] chItems = viewItems.toArray(new ScreenLink[0]);
         view = new RoutingPanel<>(ui, model, chItems);
      }

      MatrixView mtxView = view.model;
      List links = mtxView.data.links;

      // One MatrixRow per link, rebuilt on each show so the labels follow the current links.
      List rows = new ArrayList();
      for (DeviceConfig link : (List<DeviceConfig>) links) {
         rows.add(new MatrixRow(link));
      }

      mtxView.grid.setLabels(rows);
      mtxView.grid.setSelected(mtxView.selected);

      ui.setContent(view);
      // Must come after view is assigned, because the base onShow calls setLocked on it.
      super.onShow();
   }

   @Override
   public final void onHide() {

      if (view != null) {
         view.close();
         view = null;
      }
   }

   @Override
   protected final boolean showsExtraActions() {
      return false;
   }

   @Override
   protected final int getRoutingId() {
      // Routing id 0 is passed to the routing and preset dialogs, but this screen's menu does not
      // add those actions.
      return 0;
   }

}
