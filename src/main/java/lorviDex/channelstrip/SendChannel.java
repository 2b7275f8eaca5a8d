/*
 * A clip used as a send. It holds the source groups, the tap converter and the index parameter
 * that SendBuilder sets. As source options it offers its routing strip as "Self", followed by
 * every strip of each source group. copy gives a new send that shares these values but has an
 * empty bone list.
 */
package lorviDex.channelstrip;

import lorviDex.channels3.Channel;
import lorviDex.choice.ChoiceOption;
import lorviDex.clip.Clip;
import lorviDex.convert.Context;
import lorviDex.channel6.DataSource;
import lorviDex.band.BandController;
import lorviDex.band.Bone;
import lorviDex.filter.BoneList;
import lorviDex.option.SourceOption;
import lorviDex.param.Parameter;
import lorviDex.strips.ChannelStrip;
import lorviDex.conversion.Convertible;

import java.util.ArrayList;
import java.util.List;

public final class SendChannel extends Clip implements Convertible {
   Channel[] sources;
   Context converter;
   private Parameter<Integer> index;
   final DataSource<?> sourceMap;
   final ChannelStrip routing;

   SendChannel(BandController owner, ChannelStrip source, DataSource<?> dataSource) {
      super(owner);
      this.routing = source;
      this.sourceMap = dataSource;
   }

   /**
    * The copy gets the same source and index parameters, the same sources array and the same
    * converter, but no bones, so it carries no filter node.
    */
   public final SendChannel copy() {
      SendChannel clip = new SendChannel(this.owner, this.routing, this.sourceMap);
      clip.setSourceChoice(this.getSourceChoice());
      clip.setIndex(this.getIndex());
      clip.sources = this.sources;
      clip.converter = this.converter;
      BoneList bones = new BoneList();
      bones.addAll(new Bone[0]);
      clip.setBones(bones);
      return clip;
   }

   @Override
   public final Parameter<Integer> getIndex() {
      return this.index;
   }

   /**
    * The parameter is kept here as well as passed to the clip, so getIndex returns exactly what
    * was last set.
    */
   @Override
   public final void setIndex(Parameter<Integer> index) {
      super.setIndex(index);
      this.index = index;
   }

   @Override
   public final Context getConverter() {
      return this.converter;
   }

   /**
    * Reports filter type 15 whatever the bone or offset.
    */
   @Override
   public final int getFilterType(Bone bone, int offset) {
      return 15;
   }

   /**
    * Option 0 is the routing strip named "Self", followed by the strips of each source group in
    * order; sources must be set first, because iterating a null array throws.
    */
   @Override
   public final ChoiceOption<SourceOption>[] getSourceOptions() {
      List<ChoiceOption<?>> opt = new ArrayList<>();
      opt.add(ChoiceOption.of(new SourceOption.Named(this.routing, "Self")));

      for (Channel ch : this.sources) {
         for (ChannelStrip src : this.sourceMap.getStrips(ch)) {
            opt.add(ChoiceOption.of(src));
         }
      }

      return opt.toArray(new ChoiceOption[0]);
   }
}
