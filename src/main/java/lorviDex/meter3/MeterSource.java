/*
 * Builds the source selector for an RTA meter. The constructor creates a target parameter,
 * registers it and binds it to this analyzer. select maps a mixer node id to a target code and
 * stores it in the shared selection. getConverter lists every strip of six channel types as
 * choices carrying the same codes. Both paths use getSourceCode, so a value set by select matches
 * one of the offered choices.
 */
package lorviDex.meter3;

import lorviDex.convert.Context;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.channel6.DataSource;
import lorviDex.observable.Observables;
import lorviDex.strips.ChannelStrip;
import lorviDex.channels3.Channel;
import lorviDex.conversion.Convertible;
import lorviDex.param.Parameter;
import lorviDex.mixer9.DanteMixerApp;
import lorviDex.analysis.AnalyzerBase;

import java.util.ArrayList;
import java.util.List;

public final class MeterSource extends AnalyzerBase implements Convertible {
   private final DataSource<?> app;

   public MeterSource(DanteMixerApp app) {
      this.app = app;
      // one level per RTA band
      this.spectrum = Observables.of(new float[31]);
      // The target parameter starts at 0 and is registered with the app registry before it is
      // bound to this analyzer.
      Parameter<Integer> sourcePr = app.factory.create("Volatile/Meter/RTA/Target", 0, this);
      app.getRegistry().register(sourcePr);
      this.setBinding(sourcePr);
   }

   @Override
   public final void select(int nodeId, DataSource<?> source) {
      Channel target = this.app.mixer.findTypeAt(nodeId);
      // Offset of the node within its channel type's block; for example, nodeId 10 in a type
      // starting at 8 gives index 2.
      int sourceIndex = nodeId - target.start;
      int value = getSourceCode(target, sourceIndex);
      this.selection.set(value, this);
   }

   @Override
   public final Context getConverter() {
      List<Choice> options = new ArrayList<>();
      // Counts choices across all types in order, so choice positions run 0..n-1 regardless of
      // their code values.
      int index = 0;
      Channel[] types = new Channel[]{this.app.mixer.input, this.app.mixer.aux, this.app.mixer.fxReturn, this.app.mixer.mix, this.app.mixer.main, this.app.mixer.matrix};

      for(Channel channel : types) {
         for(int channelIndex = 0; channelIndex < channel.width; ++channelIndex) {
            // channelNames is indexed by absolute strip position, which is the type's start plus
            // the offset within the type.
            ChannelStrip strip = this.app.channelNames[channel.start + channelIndex];
            // Any type whose id reaches the default case gets 98304 for all of its strips, so
            // those choices share one value.
            options.add(new Choice(strip.toString(), index++, getSourceCode(channel, channelIndex)));
         }
      }

      return new ChoiceParam("Source", options.toArray(new Choice[0]));
   }

   // maps a channel to its RTA target code; unsupported types fall back to 98304
   private static int getSourceCode(Channel channel, int channelIndex) {
      int base;
      // Example: id 3 with channelIndex 2 gives 67207168 + 2 = 67207170. Ids 2 and 5 and any
      // unlisted id return 98304 without adding the index.
      switch(channel.id) {
      case 0:
         base = 63012864;
         break;
      case 1:
         base = 65110016;
         break;
      case 2:
      case 5:
      default:
         return 98304;
      case 3:
         base = 67207168;
         break;
      case 4:
         base = 69304320;
         break;
      case 6:
         base = 73498624;
         break;
      case 7:
         base = 71401472;
      }

      return base + channelIndex;
   }
}
