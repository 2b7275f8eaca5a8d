/*
 * Base for routing screens that keeps a lockable view and a lock flag. The flag starts true and
 * stays on the screen when the view is dropped. buildMenu always adds the lock toggle, and adds
 * VS, Batch and Preset only when the subclass allows them. onMenuItem opens the matching dialog or
 * flips the lock. Subclasses assign view before calling super.onShow, which pushes the lock flag
 * into it.
 */
package lorviDex.routing17;

import lorviDex.dialog.Dialog;
import lorviDex.base.Lockable;
import lorviDex.element.Element;
import lorviDex.intent.Intent;
import lorviDex.nav.ScreenLink;
import lorviDex.notify.Toast;
import lorviDex.panels.ScreenPanel;
import lorviDex.presets.PresetDialog;
import lorviDex.project2.ProjectSession;
import lorviDex.routedialogs.RouteDialog;
import lorviDex.routedialogs.SoundcheckDialog;
import lorviDex.screen.BaseScreen;
import lorviDex.soundcheck.SoundcheckConfig;
import lorviDex.state.GameState;
import lorviDex.screen.ScreenManager;

import java.io.IOException;

public abstract class RoutingScreen<T extends Lockable> extends BaseScreen {

   protected T view;
   /**
    * Stored on the screen, so the lock state survives onHide clearing the view.
    */
   private boolean locked = true;

   public RoutingScreen(ScreenManager game, int id) {
      super(game, id);
   }

   public RoutingScreen(GameState<?> state, int id) {
      super(state, id);
   }

   @Override
   public final void buildMenu(Intent menu) {
      if (showsExtraActions()) {
         menu.add(3, "VS", -1, 0);
         menu.add(2, "Batch", -1, 0);
         menu.add(1, "Preset", 9, 0);
      }
      if (locked) {
         menu.add(0, "Lock", 13, 0);
      } else {
         menu.add(0, "Unlock", 38, 0);
      }
   }

   @Override
   public void onShow() {
      // Throws NullPointerException if a subclass calls this before assigning view.
      view.setLocked(locked);
   }

   @Override
   public final boolean onMenuItem(int item) {
      if (item == 3) {
         // Looks up soundcheck settings for the session's mixer type. A null result shows an info
         // dialog instead.
         SoundcheckConfig vs = game.getMixer().findSoundcheck(game, ((ProjectSession) project).mixerType);
         if (vs == null) {
            Dialog.info(ui, "Not available",
               "Virtual Soundcheck mode not available for this mixer").show();
         } else {
            new SoundcheckDialog(ui, vs, game).show();
         }
         return true;

      } else if (item == 2) {
         new RouteDialog(ui, game, getRoutingId()).show();
         return true;

      } else if (item == 1) {
         // An IOException from building the preset config or opening the dialog is shown as a
         // toast.
         try {
            ProjectSession scenes = (ProjectSession) project;
            PresetDialog.Config build = new PresetDialog.Config(scenes.presetFolder, game, getRoutingId());
            new PresetDialog(ui, game, build).show();
         } catch (IOException e) {
            Toast.show(ui, e.getMessage(), 0);
         }
         return true;

      } else if (item == 0) {
         // Flips the flag, pushes it to the view and refreshes the UI.
         locked = !locked;
         view.setLocked(locked);
         ui.refresh();
         return true;
      }

      // Unknown item ids are reported as not handled.
      return false;
   }

   protected abstract boolean showsExtraActions();

   protected abstract int getRoutingId();

   /**
    * Wraps a lockable element in a screen panel and passes setLocked on to the wrapped model.
    */
   public static final class RoutingPanel<T extends Element & Lockable>
      extends ScreenPanel.Model<T> implements Lockable {

      public RoutingPanel(ScreenManager core, T model, ScreenLink[] holders) {
         super(core, model, holders);
      }

      @Override
      public final void setLocked(boolean value) {
         ((Lockable) model).setLocked(value);
      }

      public final ScreenLink getItem() {
         return holder.info;
      }

   }

}
