/*
 * Shows the player for one track, chosen by an index that is saved and loaded under "plyIdx" and
 * can be set through setArgs. An index outside the track array makes the screen go back instead of
 * showing anything. The panel is built once and includes a link to every track, each pointing at
 * screen id 67, the id this screen registers with, with that track's index as argument.
 */
package lorviDex.playback2;

import lorviDex.nav.ScreenLink;
import lorviDex.panels.ScreenPanel;
import lorviDex.track.Track;
import lorviDex.playerui.PlayerView;
import lorviDex.screen.BaseScreen;
import lorviDex.config.JsonObject;
import lorviDex.screen.ScreenManager;

public class PlayerScreen extends BaseScreen {

   protected Track player;
   private PlayerPanel panel;
   private int playIdx = 0;

   public PlayerScreen(ScreenManager game) {
      super(game, 67);
   }

   @Override
   public final void loadState(JsonObject input) {
      // When the key is missing, the index defaults to 0 (the first track).
      playIdx = input.getInt("plyIdx", 0);
   }

   @Override
   public final void saveState(JsonObject output) {
      output.putInt("plyIdx", playIdx);
   }

   @Override
   public final void setArgs(int... args) {
      // Only the first argument is used. An empty call keeps the current index.
      if (args.length > 0) {
         playIdx = args[0];
      }
   }

   @Override
   public final void onShow() {
      Track[] players = game.tracks;
      // For example, with 3 tracks an index of 3 or -1 fails this check and leads to ui.goBack().
      if (playIdx >= 0 && playIdx < players.length) {
         player = players[playIdx];
         ui.setTitle(player.getName());
         ui.setSubtitle(null);

         // Links are built only with a new panel, so they show the track names as they were at
         // that time.
         if (panel == null) {
            ScreenLink[] infos = new ScreenLink[players.length];
            for (int i = 0; i < players.length; i++) {
               infos[i] = new ScreenLink(67, players[i].getName()).withArg("plyIdx", i);
            }

            panel = new PlayerPanel(ui, infos);
         }

         // The player is set on every show, even when the panel is reused.
         panel.view.setPlayer(player);
         ui.setContent(panel);
      } else {
         ui.goBack();
      }
   }

   @Override
   public final void onHide() {
      if (panel != null) {
         panel.close();
         panel = null;
      }
   }

   final static class PlayerPanel extends ScreenPanel {

      final PlayerView view = new PlayerView(context);

      PlayerPanel(ScreenManager core, ScreenLink[] holders) {
         super(core, holders);
         addChild(view);
      }

      @Override
      public final void draw(float x, float y, float width, float height) {
         view.draw(x, y, width, height);
      }

   }

}
