/*
 * Shows the talkback setup: one column per talkback channel, a global control and a "Talk" group.
 * onShow looks up the main talkback source and builds the panel only when none exists, and onHide
 * closes and clears it. For each channel, the panel creates a TalkbackChannel, and when the
 * channel has the main talk parameter it also adds a ParamControl for it to the Talk group. Each
 * channel shows its meter and title, an optional preamp group, one control for each remaining
 * child item, and one route control per destination pair.
 */
package lorviDex.mixer10;

import lorviDex.ui.Metrics;
import lorviDex.controls.ItemControl;
import lorviDex.data.DataKeys;
import lorviDex.channel6.DataSource;
import lorviDex.gain.GainControl;
import lorviDex.groups.GroupBox;
import lorviDex.ids.PreampKeys;
import lorviDex.indicators.Indicator;
import lorviDex.labels.TitleLabel;
import lorviDex.layout.Container;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.Frame;
import lorviDex.layout.RowContainer;
import lorviDex.layout.Padding;
import lorviDex.meters.MeterView;
import lorviDex.layout.LayoutNode;
import lorviDex.panels.ScreenPanel;
import lorviDex.param.Parameter;
import lorviDex.paths.RoutePath;
import lorviDex.routes.LevelControl;
import lorviDex.routes.ParamControl;
import lorviDex.routes.RouteControl;
import lorviDex.screen.BaseScreen;
import lorviDex.setup.Talkback;
import lorviDex.tree.Item;
import lorviDex.tree.Tokens;
import lorviDex.screen.ScreenManager;
import lorviDex.widget.TitleHelper;
import lorviDex.widget.Widget;

import java.util.ArrayList;
import java.util.List;

public final class TalkbackScreen extends BaseScreen {

   private TalkbackPanel talkback;

   public TalkbackScreen(ScreenManager game) {
      super(game, 73);
   }

   @Override
   public final void onShow() {
      ui.setTitle("Console Setup");
      ui.setSubtitle("Talkback");

      // The source is used only when the panel is built; when the panel is reused, the lookup
      // result is ignored.
      Talkback mainSrc = game.sources.find(DataKeys.Talkback.MAIN);
      if (talkback == null) {
         talkback = new TalkbackPanel(ui, mainSrc, game);
      }

      ui.setContent(talkback);
   }

   @Override
   public final void onHide() {
      if (talkback != null) {
         talkback.close();
         talkback = null;
      }
   }

   /**
    * Holds the channel columns, the global ItemControl and the "Talk" group that collects each
    * channel's talk switch.
    */
   final static class TalkbackPanel extends ScreenPanel {

      private final List<TalkbackChannel> channels = new ArrayList<>();
      private final ItemControl global;
      private final GroupBox talkButton = new GroupBox(context, "Talk");

      TalkbackPanel(ScreenManager ui, Talkback source, DataSource<?> game) {
         super(ui);
         TitleHelper helper = new TitleHelper(ui);
         holder.setTitle(helper.node.parent.getTitle());

         global = new ItemControl(ui, source, "Global");

         // Each channel gets its own column. A channel whose main talk parameter is null gets no
         // switch in the Talk group.
         for (Talkback.Channel channel : source.getSourceSlots()) {
            TalkbackChannel talkback = new TalkbackChannel(ui, channel.getInfo()
               .getLabel(), channel, game);
            channels.add(talkback);
            addChild(talkback);

            Parameter param = channel.getParam(DataKeys.Talkback.Main.ID);
            if (param != null) {
               ParamControl send = new ParamControl(ui, channel.getInfo().getLabel());
               send.setParameter(param);
               talkButton.addChild(send);
            }
         }

         addChild(global);
         addChild(talkButton);
      }

      /**
       * Channel columns share the width equally (weight 1.0 each) in a row with four times the
       * spacing, and the global and Talk controls are stacked below them inside a frame.
       */
      @Override
      public final void draw(float x, float y, float width, float height) {
         LinearContainer container = new RowContainer(Container.START, Metrics.spacing);
         // The global control is left out of the layout while it is hidden.
         if (global.isVisible()) {
            container.add(global);
         }
         container.add(talkButton);
         container.build();

         Frame box = new Frame(Metrics.spacing * 2.0F);
         box.setContent(container);

         RowContainer column = new RowContainer(Container.CENTER);
         column.spacing = Metrics.spacing * 4.0F;
         for (TalkbackChannel channel : channels) {
            column.add(channel, 1.0F);
         }

         LinearContainer stack = new LinearContainer(Container.START, Metrics.spacing);
         stack.add(new Padding(column.build()).build());
         stack.add(container.build());
         box.content = stack.build();

         box.setBounds(x, y, width, height);
         box.content = stack.build();

         box.setBounds(x, y, width, height);
      }

   }

   /**
    * One talkback channel column: meter, title, preamp group, send controls for the other child
    * items, and route controls for the "dest" entries.
    */
   final static class TalkbackChannel extends Widget {

      final MeterView meter = new MeterView(context);
      final TitleLabel title;
      final List<ItemControl> sends = new ArrayList<>();
      final List<RouteControl> destRoutes = new ArrayList<>();
      final Talkback.Channel source;
      final TalkbackPreamp preamp;

      public TalkbackChannel(ScreenManager context, String name, Talkback.Channel source, DataSource<?> game) {
         super(context);
         this.source = source;

         preamp = new TalkbackPreamp(context, game);
         title = new TitleLabel(context, name);

         addChild(meter);
         addChild(title);
         addChild(preamp);

         // The gain control is always bound. Level and indicator are attached only when the
         // channel has a "preamp" child.
         Item preampItem = source.childOrNull("preamp");
         preamp.meter.setVisible(false);
         preamp.gainControl.bind(source.getGain());
         if (preampItem != null) {
            preamp.level.setParameter(preampItem.getParam(PreampKeys.LEVEL));
            preamp.meter.attach(preampItem.getParam(PreampKeys.INDICATOR));
         }
         // the preamp group is only shown when one of its controls is
         preamp.setVisible(preamp.gainControl.isVisible() || preamp.meter.isVisible());

         // Children with empty info are skipped, and so are "preamp" and "dest", which are shown
         // by the preamp group and the route controls below.
         for (Item child : source.getChildren()) {
            if (child.getInfo().isEmpty() || //
               (child.getLocalName().equals("preamp") || child.getLocalName().equals(
                  "dest"))) {
               continue;
            }

            ItemControl send = new ItemControl(context, child, child.getInfo().getLabel());
            addChild(send);
            sends.add(send);
         }

         // Route i takes its value from child i of the "dest" item, so "dest" needs at least as
         // many children as getPairs returns routes.
         Tokens dest = source.findByTokens("dest");
         List routes = source.getPairs();
         for (int i = 0; i < routes.size(); i++) {
            RouteControl route = new RouteControl(context, game);
            route.setRoute((RoutePath) routes.get(i));
            route.setParameter(((Item) dest.getChildren().get(i)).getValue());
            destRoutes.add(route);
            addChild(route);
         }
      }

      /**
       * Builds the preamp (when visible) and the sends into a column, adds a row of route
       * controls, and frames it all under the title and meter. The widget takes the full width and
       * the frame's height.
       */
      @Override
      public final void onLayout() {
         LinearContainer items = new LinearContainer(Container.START, Metrics.spacing);
         if (preamp.isVisible()) {
            items.add(preamp);
         }
         for (ItemControl send : sends) {
            items.add(send);
         }

         Frame box = new Frame(Metrics.spacing);
         box.setContent(items.build());

         RowContainer col2 = new RowContainer(Container.START);
         for (ParamControl route : destRoutes) {
            col2.add(route);
         }

         // The route row goes below the sends inside the same framed column.
         items.add(col2.build());
         box.setContent(items.build());

         Frame frame = new Frame(title, meter, box.build());
         frame.build().draw(left, top, right, bottom);

         box.layout();
         frame.build();

         // Height comes from the built frame, so it follows the number of sends and routes.
         bounds.width = right;
         bounds.height = frame.getFrame().height;
      }

   }

   /**
    * Preamp group: level control and indicator side by side, with the gain control beside them.
    */
   final static class TalkbackPreamp extends GroupBox {

      final ParamControl level = new LevelControl(context);
      final Indicator meter = new Indicator(context);
      final GainControl gainControl;

      public TalkbackPreamp(ScreenManager core, DataSource<?> game) {
         super(core, "Preamp");

         gainControl = new GainControl(core, game);
         // Gain control height is fixed at twice the margin.
         gainControl.setHeight(Metrics.margin * 2.0F);

         addChild(gainControl);
         addChild(level);
         addChild(meter);
      }

      @Override
      public final LayoutNode createLayout() {
         LinearContainer row = new LinearContainer(Container.START, Metrics.spacing);

         LinearContainer meters = new RowContainer(Container.START, Metrics.spacing);
         meters.add(level);
         meters.add(meter);

         row.add(meters.build());
         row.add(gainControl);

         return new Frame(caption, status, row.build()).build();
      }

   }

}
