/*
 * Provides the source menus for output patching. The constructor creates and registers one
 * patch-source parameter for each of 8 XLR outputs and 18 USB outputs, plus 16 Dante outputs when
 * the mixer has extended channels. Each parameter is wrapped in a SourceItem that uses PACKER, so
 * one int carries both a group number and an option index. getTabs and createPanel select among
 * these output lists by tab index 0, 1 or 2. buildMixOutputItems and getGroups build fresh group
 * lists on every call.
 */
package lorviDex.sources;

import lorviDex.params.ParameterFactory;
import lorviDex.mixer9.DanteMixerApp;
import lorviDex.paths.PortPaths;
import lorviDex.options.GroupList;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.options.OptionPanel;
import lorviDex.options.OptionSource;
import lorviDex.options.Ref;
import lorviDex.options.PackedBinding;
import lorviDex.control.ControlRegistry;
import lorviDex.util.ArrayUtil;
import lorviDex.util.Pair;
import lorviDex.param.Parameter;
import lorviDex.channel6.DataSource;
import lorviDex.channels3.Channel;
import lorviDex.strips.ChannelStrip;
import lorviDex.strips.RouteTarget;
import lorviDex.yamaha2.YamahaDmMixer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class SourceMenu extends OptionSource.Base {
   private final DanteMixerApp router;
   private final List<SourceItem> xlrOutputs;
   private final List<SourceItem> usbOutputs;
   /**
    * Stays empty when the mixer lacks extended channels.
    */
   private final List<SourceItem> danteOutputs;
   // packs a group code into the upper and an option index into the lower 16 bits
   public static final PackedBinding.Packer PACKER = new PackedBinding.Packer() {
      @Override
      public final Pair<Integer, Integer> unpack(int value) {
         // Example: unpack(20971523) gives (320, 3). The mask after the shift keeps the group
         // within 0..65535 even when the value is negative.
         return new Pair<>(value >> 16 & '\uffff', value & '\uffff');
      }

      @Override
      public final int pack(int group, int option) {
         // Both parts are masked to 16 bits, so an option of 65536 packs as 0; pack(320, 3) is 320
         // * 65536 + 3 = 20971523.
         return (group & '\uffff') << 16 | option & '\uffff';
      }
   };

   public SourceMenu(DanteMixerApp router, PortPaths portPaths) {
      this.xlrOutputs = new ArrayList<>();
      this.usbOutputs = new ArrayList<>();
      this.danteOutputs = new ArrayList<>();
      this.router = router;
      ParameterFactory parameterFactory = router.factory;
      ControlRegistry registry = router.getRegistry();

      // Labels are numbered from 1, while parameter paths use the 0-based index.
      for(int i = 0; i < 8; ++i) {
         Parameter parameter = parameterFactory.create(portPaths.getOmniSourcePath(i), 0);
         registry.register(parameter);
         this.xlrOutputs.add(new SourceItem(new StringBuilder().append("XLR ").append(i + 1).toString(), parameter, PACKER));
      }

      for(int i = 0; i < 18; ++i) {
         Parameter parameter = parameterFactory.create("Processing/USBToHost/OutputPort," + i + "/Patch/Source", 0);
         registry.register(parameter);
         this.usbOutputs.add(new SourceItem(new StringBuilder().append("USB ").append(i + 1).toString(), parameter, PACKER));
      }

      // Dante parameters are only created when the mixer, cast to YamahaDmMixer, reports extended
      // channels.
      if(((YamahaDmMixer)router.mixer).hasExtendedChannels) {
         for(int i = 0; i < 16; ++i) {
            Parameter parameter = parameterFactory.create("Processing/Dante/OutputPort," + i + "/Patch/Source", 0);
            registry.register(parameter);
            this.danteOutputs.add(new SourceItem(new StringBuilder().append("Dante ").append(i + 1).toString(), parameter, PACKER));
         }
      }

   }

   @Override
   public final OptionPanel.Tab[] getTabs() {
      OptionPanel.Tab[] groups = new OptionPanel.Tab[]{new OptionPanel.Tab("Local XLR", 0), new OptionPanel.Tab("USB", 1)};
      // The Dante tab is appended as index 2, which matches createPanel's final branch.
      return ((YamahaDmMixer)this.router.mixer).hasExtendedChannels ? ArrayUtil.concat(groups, new OptionPanel.Tab[]{new OptionPanel.Tab("Dante", 2)}) : groups;
   }

   @Override
   public final OptionPanel createPanel(int selection) {
      // Selection 0 shows XLR and 1 shows USB; any other value shows the Dante list. All three
      // panels use the same item builder.
      return selection == 0 ? this.panelFor(this.xlrOutputs, this::buildMixOutputItems) : (selection == 1 ? this.panelFor(this.usbOutputs, this::buildMixOutputItems) : this.panelFor(this.danteOutputs, this::buildMixOutputItems));
   }

   private GroupList<OptionItem> buildMixOutputItems() {
      // Groups are added in a fixed order: Off, Mix, Main, Matrix, Monitor, Cue, Osc, Direct out,
      // USB, Player, FX, and then Dante when it exists. Item indexes restart at 0 within each
      // group.
      GroupList all = new GroupList<>();
      OptionGroup none = new OptionGroup<>("Off", 0);
      none.items.add(new Ref(0, "Off"));
      all.add(none);
      OptionGroup mixOut = new OptionGroup<>("Mix out", 1056, "Mix");
      all.add(mixOut);
      this.addChannels(mixOut, this.router, ((YamahaDmMixer)this.router.mixer).mix, (strip) -> {
         return strip.label;
      });
      OptionGroup mainOut = new OptionGroup<>("Main out", 1120, "Main");
      all.add(mainOut);
      this.addChannels(mainOut, this.router, ((YamahaDmMixer)this.router.mixer).main, (strip) -> {
         return strip.label;
      });
      OptionGroup matrixOut = new OptionGroup<>("Matrix out", 1088, "Mtx");
      all.add(matrixOut);
      this.addChannels(matrixOut, this.router, ((YamahaDmMixer)this.router.mixer).matrix, (strip) -> {
         return strip.label;
      });
      OptionGroup mon = new OptionGroup<>("Monitor out", 1312, "Mon");
      // Monitor and Cue each hold a fixed pair, with L at 0 and R at 1.
      mon.items.add(new Ref(0, "L"));
      mon.items.add(new Ref(1, "R"));
      all.add(mon);
      OptionGroup cue = new OptionGroup<>("Cue out", 1280, "Cue");
      cue.items.add(new Ref(0, "L"));
      cue.items.add(new Ref(1, "R"));
      all.add(cue);
      OptionGroup osc = new OptionGroup<>("Osc", 1344, "Osc");
      osc.items.add(new Ref(0, ""));
      all.add(osc);
      OptionGroup directOut = new OptionGroup<>("Direct out", 320, "Ch");
      all.add(directOut);
      this.addChannels(directOut, this.router, ((YamahaDmMixer)this.router.mixer).input, (strip) -> {
         return strip.label;
      });
      OptionGroup usb = new OptionGroup<>("USB", 352, "USB");

      for(int i = 0; i < 18; ++i) {
         usb.items.add(new Ref(i, String.valueOf(i + 1)));
      }

      all.add(usb);
      all.add(this.buildPlayerItems());
      all.add(this.buildFxItems());
      if(((YamahaDmMixer)this.router.mixer).hasExtendedChannels) {
         all.add(this.buildDanteItems());
      }

      return all;
   }

   @Override
   public final GroupList<OptionItem> getGroups(int index) {
      GroupList<OptionItem> list = new GroupList<>();
      OptionGroup<OptionItem> off = new OptionGroup<>("None", 0);
      OptionItem noneItem = new OptionItem(0, "None");
      noneItem.isNone = true;
      off.items.add(noneItem);
      list.add(off);
      OptionGroup<OptionItem> xlr = new OptionGroup<>("Local", 320);
      list.add(xlr);

      for(int i = 0; i < 16; ++i) {
         xlr.items.add(new OptionItem(i, new StringBuilder().append("In ").append(i + 1).toString()));
      }

      OptionGroup<OptionItem> usb = new OptionGroup<>("USB", 352);
      list.add(usb);

      for(int i = 0; i < 18; ++i) {
         usb.items.add(new OptionItem(i, new StringBuilder().append("USB ").append(i + 1).toString()));
      }

      list.add(this.buildPlayerItems());
      list.add(this.buildFxItems());
      if(((YamahaDmMixer)this.router.mixer).hasExtendedChannels) {
         list.add(buildDanteItems());
      }

      return list;
   }

   /**
    * Adds one item per strip of a channel type, numbered from 0 within the group and labelled by
    * the function from the strip's target; a strip without a label is named after its type and
    * number.
    */
   private void addChannels(OptionGroup group, DataSource<?> source, Channel type, Function<RouteTarget, String> label) {
      for(int i = 0; i < type.width; ++i) {
         int index = type.start + i;
         // Strips beyond the end of the strips array are treated as missing, and the item's strip
         // is then null.
         ChannelStrip strip = index < source.strips.length ? source.strips[index] : null;
         String text = strip == null || strip.target == null ? null : label.apply(strip.target);
         Ref item = new Ref(i, text != null ? text : type.shortName + " " + (i + 1));
         item.strip = strip;
         group.items.add(item);
      }
   }

   private static OptionGroup<OptionItem> buildDanteItems() {
      // Sixteen items with option values 0..15, labelled 1 to 16.
      OptionGroup<OptionItem> dante = new OptionGroup<>("Dante", 384);

      for(int i = 0; i < 16; ++i) {
         dante.items.add(new OptionItem(i, String.valueOf(i + 1)));
      }

      return dante;
   }

   private static OptionGroup<OptionItem> buildPlayerItems() {
      // Two fixed items, with PB L at 0 and PB R at 1.
      OptionGroup<OptionItem> player = new OptionGroup<>("Player", 1920);
      player.items.add(new OptionItem(0, "PB L"));
      player.items.add(new OptionItem(1, "PB R"));
      return player;
   }

   private static OptionGroup<OptionItem> buildFxItems() {
      OptionGroup<OptionItem> fx = new OptionGroup<>("FX", 1600);

      for(int i = 0; i < 2; ++i) {
         String name = "FX" + (i + 1);
         // each FX unit occupies a block of 16 option values
         int baseValue = i << 4;
         // FX1 takes values 0 and 1, and FX2 takes 16 and 17.
         fx.items.add(new OptionItem(baseValue, name + " L"));
         fx.items.add(new OptionItem(baseValue + 1, name + " R"));
      }

      return fx;
   }
}
