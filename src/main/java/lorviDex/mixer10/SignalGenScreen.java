/*
 * Shows one strip per signal generator slot and fills each strip from its slot's data every time
 * the screen is shown. onShow builds the view only when none exists, then calls the playback
 * listener's onNotesOn, then copies levels, name, gain, level binding, mute state and a slot
 * binding into each strip. onHide calls onNotesOff with the same 4096 value used in onShow and
 * closes the view. Because onHide discards the view, the next show builds new strips.
 */
package lorviDex.mixer10;

import lorviDex.audio.GeneratorControl;
import lorviDex.ui.Metrics;
import lorviDex.layout.Container;
import lorviDex.layout.RowContainer;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.Padding;
import lorviDex.panels.ScreenPanel;
import lorviDex.screen.BaseScreen;
import lorviDex.setup.SignalGenerator;
import lorviDex.siggen.SignalGenStrip;
import lorviDex.screen.ScreenManager;
import lorviDex.widget.TitleHelper;

public final class SignalGenScreen extends BaseScreen {

   /**
    * Created in onShow when null and closed and cleared in onHide.
    */
   private SignalGenView view;
   /**
    * Kept from onShow so that onHide can call onNotesOff on the same listener.
    */
   private GeneratorControl generator;

   public SignalGenScreen(ScreenManager game) {
      super(game, 61);
   }

   @Override
   public final void onShow() {
      ui.setTitle("Console Setup");
      ui.setSubtitle("Signal Generator");

      SignalGenerator[] generators = SignalGenerator.of(game.getSlots());

      if (view == null) {
         view = new SignalGenView(ui, generators);
      }

      generator = game.getPlaybackListener();
      // Paired with onNotesOff(4096) in onHide, so the value passed here must match the one passed
      // there.
      generator.onNotesOn(4096, new int[0]);

      // The view's constructor sizes strips from sources, so index i pairs strip i with generator
      // i.
      for (int i = 0; i < view.strips.length; i++) {
         SignalGenStrip strip = view.strips[i];
         SignalGenerator srcStrip = view.sources[i];
         SignalGenerator.Level[] levels = srcStrip.getLevels();
         // A new levels array is made on each show and one Level child is added per source level,
         // with its slider value and label text copied from that level.
         strip.levels = new SignalGenStrip.Level[levels.length];
         for (int j = 0; j < levels.length; j++) {
            SignalGenerator.Level srcLevel = levels[j];
            SignalGenStrip.Level level = new SignalGenStrip.Level(strip.context);
            level.slider.setValue(srcLevel.getValue());
            level.label.setText(srcLevel.getLabelText());
            strip.addChild(level);
            strip.levels[j] = level;
         }
         strip.nameLabel.setText(srcStrip.getName());
         strip.gainKnob.setValue(srcStrip.getGain());
         strip.levelSlider.bind(srcStrip.getLevel(), "Level");
         strip.muteButton.setPressed(srcStrip.isMuted());
         strip.controls.root.bindSlot(srcStrip, game);
         // The controls panel is shown only when its root is visible after binding the slot.
         strip.controls.setVisible(strip.controls.root.isVisible());
      }

      ui.setContent(view);
   }

   @Override
   public final void onHide() {

      if (generator != null) {
         generator.onNotesOff(4096);
      }
      if (view != null) {
         view.close();
         view = null;
      }
   }

   /**
    * Lays out one SignalGenStrip per generator in a single row.
    */
   public static final class SignalGenView extends ScreenPanel {

      final SignalGenStrip[] strips;
      final SignalGenerator[] sources;

      public SignalGenView(ScreenManager core, SignalGenerator[] sources) {
         super(core);
         TitleHelper helper = new TitleHelper(core);
         holder.setTitle(helper.node.parent.getTitle());

         this.sources = sources;
         strips = new SignalGenStrip[sources.length];
         for (int i = 0; i < sources.length; i++) {
            // The strip label is numbered from 1, so the source at index 0 is shown as "SigGen 1".
            SignalGenStrip strip = new SignalGenStrip(core, "SigGen " + (i + 1));
            addChild(strip);
            strips[i] = strip;
         }
      }

      @Override
      public final void draw(float x, float y, float width, float height) {
         // The row is rebuilt on every draw, with double spacing, and each strip is given the full
         // panel width before it is added.
         layout();
         LinearContainer container = new RowContainer(Container.END, Metrics.spacing * 2.0f);
         container.align = Container.CENTER;

         for (SignalGenStrip strip : strips) {
            strip.setWidth(width);
            container.add(strip);
         }
         new Padding(container.build()).draw(x, y, width, height);
      }

   }

}
