/*
 * Builds the array of choice options for a list type, each option holding a strip's label and its
 * target color. It reads start and width ranges from the host console's mixer and indexes
 * host.strips with them. Type 1 gives inputs, aux, mixes, stereo mixes and mains; type 3 gives
 * only inputs and aux; type 2 gives the indexed group strip and the mixes. Any other type returns
 * an empty array.
 */
package lorviDex.lists;

import lorviDex.strips.ChannelStrip;
import lorviDex.choice.ChoiceOption;
import lorviDex.console.ConsoleModel;

import java.util.ArrayList;
import java.util.List;

public final class ItemListBuilder {

   private final ConsoleModel host;

   public ItemListBuilder(ConsoleModel host) {
      this.host = host;
   }

   public final ChoiceOption[] collectItems(int type, int index) {
      int groupCount = host.mixer.group.width;
      List<ChoiceOption> list = new ArrayList<ChoiceOption>();
      // types 1 and 3 list the inputs and aux strips; type 1 also adds the mixes and mains
      if (1 == type || 3 == type) {
         // Counting from strip 0 assumes inputs come first in host.strips with aux directly after
         // them, so input.start is never read.
         int end = host.mixer.input.width + host.mixer.aux.width;
         for (int n = 0; n < end; n++) {
            ChannelStrip strip = host.strips[n];
            list.add(ChoiceOption.create(strip.toString(), strip.target.color));
         }
         if (1 == type) {
            int pos;
            ChannelStrip strip;
            // Mixes and stereo mixes are walked as one contiguous run from mix.start: with start
            // 16, mix width 6 and stMix width 2, strips 16 to 23 are added.
            int end2 = host.mixer.mix.start + host.mixer.mix.width + host.mixer.stMix.width;
            for (pos = host.mixer.mix.start; pos < end2; pos++) {
               strip = host.strips[pos];
               list.add(ChoiceOption.create(strip.toString(), strip.target.color));
            }
            int end3 = host.mixer.main.start + host.mixer.main.width;
            for (pos = host.mixer.main.start; pos < end3; pos++) {
               strip = host.strips[pos];
               list.add(ChoiceOption.create(strip.toString(), strip.target.color));
            }
         }
      }
      // type 2 lists the indexed group strip, if there is one, and the mixes
      else if (2 == type) {
         int pos;
         ChannelStrip strip;
         // An index at or beyond the group count adds no group entry, and the list holds only the
         // mixes.
         if (index < groupCount) {
            strip = host.strips[host.mixer.group.start + index];
            // Group entries are labelled by the configured name rather than by toString like the
            // other entries.
            list.add(ChoiceOption.create(strip.config.name.getValue(),
                    strip.target.color));
         }
         int end = host.mixer.mix.width + host.mixer.stMix.width
               + host.mixer.mix.start;
         for (pos = host.mixer.mix.start; pos < end; pos++) {
            strip = host.strips[pos];
            list.add(ChoiceOption.create(strip.toString(), strip.target.color));
         }
      }

      // Entries stay in the order they were added, which is the order the choices are offered in.
      return  list.toArray(new ChoiceOption[list.size()]);
   }
}
