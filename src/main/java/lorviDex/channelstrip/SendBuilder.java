/*
 * Builds a send channel for a channel module under the base path plus a suffix. The send gets one
 * filter node with type, frequency and Q parameters, then a tap parameter and a source parameter.
 * Their choices depend on postFader, which must be set before build. Post-fader sends use the
 * input, mix, aux and matrix groups with the mix tap names; other sends use only the main group
 * with the channel tap names. Every parameter is registered with the timer.
 */
package lorviDex.channelstrip;

import lorviDex.binding3.ChoiceBinding;
import lorviDex.channels3.Channel;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.convert.Context;
import lorviDex.dynamics2.ControlBase;
import lorviDex.band.BandController;
import lorviDex.band.Bone;
import lorviDex.filter.BoneList;
import lorviDex.band.FilterNode;
import lorviDex.band.TypeOptionFactory;
import lorviDex.channelmodule.ChannelModule;
import lorviDex.param.Parameter;
import lorviDex.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class SendBuilder extends ControlBase<SendChannel, ChannelModule> {
   private final String suffix;
   public boolean postFader;

   public SendBuilder(ChannelModule module, String suffix) {
      super(module);
      this.suffix = suffix;
   }

   public final SendChannel build() {
      SendChannel result = new SendChannel(this.settings.band, context.result, this.dataSource);
      String sendPath = context.pathBuilder.basePath() + this.suffix;
      BandController owner = result;
      BoneList bones = new BoneList();
      // The new send itself owns its filter node, at index 0.
      FilterNode filterNode = new FilterNode(0, owner);
      Parameter<String> typeParam = this.factory.create(sendPath + ".type", "OFF");
      this.timer.register(typeParam);
      // The four type names OFF, HP12, LP12 and BP pair by position with the options that
      // TypeOptionFactory builds for indexes 0 to 3.
      filterNode.setType(
         new ChoiceBinding(
            typeParam,
            new String[]{"OFF","HP12","LP12","BP"},
            () -> new ChoiceParam(
               "Filter",
               new Choice[]{TypeOptionFactory.option(16, 0), TypeOptionFactory.option(8, 1), TypeOptionFactory.option(12, 2), TypeOptionFactory.option(15, 3)}
            )
         )
      );
      Parameter<Float> freqParam = this.factory.create(sendPath + ".f", 1000.0F, this.settings.freqRange);
      filterNode.setFreq(freqParam);
      this.timer.register(freqParam);
      Parameter<Float> qParam = this.factory.create(sendPath + ".q", 1.0F, this.settings.qRange);
      filterNode.setQ(qParam);
      this.timer.register(qParam);
      bones.addAll(new Bone[]{filterNode});
      result.setBones(bones);
      Parameter<String> tapParam = this.factory.create(sendPath + ".tap", "IN");
      this.timer.register(tapParam);
      // The chosen groups are stored on the send as sources and also give the source names below,
      // so both lists come from the same groups.
      Channel[] sourceChs = this.postFader
         ? new Channel[]{this.dataSource.options.input, this.dataSource.options.mix, this.dataSource.options.aux, this.dataSource.options.matrix}
         : new Channel[]{this.dataSource.options.main};
      Pair<String[], Context> tapOptions = this.postFader
         ? new Pair(new String[]{"BUS","DYN","PFL","AFL","EQ","INS2"}, this.settings.getChoice("scMixTap"))
         : new Pair<>(new String[]{"IN","FILT","3","4","5","PFL","AFL","POST"}, this.settings.getChoice("scChTap"));
      // The converter from the tap pair is what SendChannel.getConverter returns; the tap binding
      // takes the paired names and the send itself as its third argument.
      result.converter = tapOptions.second;
      result.sources = sourceChs;
      result.setIndex(new ChoiceBinding(tapParam, tapOptions.first, result));
      Parameter<String> srcParam = this.factory.create(sendPath + ".src", "SELF");
      this.timer.register(srcParam);
      // This binding's converter supplier returns null.
      result.setSourceChoice(new ChoiceBinding(srcParam, buildSourceNames(sourceChs), () -> null));
      return result;
   }

   // Lists "SELF" followed by one entry per channel of every source group
   private static String[] buildSourceNames(Channel[] sources) {
      List<String> list = new ArrayList<>();
      list.add("SELF");

      // Each group adds one name per channel of its width, counting from 1; a group with id 1 and
      // width 2 adds "AUX.1" and "AUX.2". Ids other than 0, 1, 4, 6 and 7 add null entries, which
      // still take a position.
      for (Channel ch : sources) {
         for (int i = 0; i < ch.width; i++) {
            int index = i;
            String name = switch (ch.id) {
               case 0 -> "CH." + (index + 1);
               case 1 -> "AUX." + (index + 1);
               case 4 -> "BUS." + (index + 1);
               case 6 -> "MAIN." + (index + 1);
               case 7 -> "MTX." + (index + 1);
               default -> null;
            };
            list.add(name);
         }
      }

      return list.toArray(new String[0]);
   }
}
