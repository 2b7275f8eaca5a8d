/*
 * Describes one section a channel strip screen can show: an id, a priority, a label, an optional
 * key and a FeatureCheck that says whether a channel offers it. Subclasses build the section's
 * view through createNode. The static factories return the fixed sections as anonymous subclasses.
 * sortByName reorders the keyed run of a section list by each key's position in a tag list, and
 * stores that position in the order field.
 */
package lorviDex.section;

import lorviDex.strips.ChannelStrip;
import lorviDex.compress.Compressor;
import lorviDex.gating.Tag;
import lorviDex.screen.ScreenManager;
import lorviDex.strip2.ChainView;
import lorviDex.strip2.DeviceView;
import lorviDex.strip2.FilterView;
import lorviDex.strip2.GateView;
import lorviDex.strip2.InsertView;
import lorviDex.strip2.MixerView;
import lorviDex.strip2.MultiSlotView;
import lorviDex.strip2.SendsView;
import lorviDex.strip2.SynthView;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class SectionType {

   public final int typeId, priority;
   public final FeatureCheck feature;

   public final String label;
   /**
    * The key is null for sections built with the FeatureCheck constructor; sortByName treats those
    * as breaks between keyed runs.
    */
   public String key;

   /**
    * Written by sortByName: the matching tag's index, or Integer.MAX_VALUE when no tag matches.
    */
   public int order;

   /**
    * Only insertSlot sets this. equals compares it deeply, and it tells apart insert slots that
    * share type id 68.
    */
   public int[] indexes = null;

   public SectionType(int typeId, int priority, String label, FeatureCheck feature) {
      this.typeId = typeId;
      this.priority = priority;
      this.label = label;
      this.key = null;
      this.feature = feature;
   }

   public SectionType(int typeId, String label, String key) {
      this.typeId = typeId;
      // Every keyed section gets priority 8 and is offered when the channel's listeners have a
      // child named by the key.
      this.priority = 8;
      this.label = label;
      this.key = key;
      // The lambda captures the constructor argument, so assigning the non-final key field later
      // does not change this check.
      this.feature = c -> c.listeners.child(key) != null;
   }

   @Override public boolean equals(Object obj) {
      if (this == obj) return true;

      if (!(obj instanceof SectionType)) return false;

      SectionType that = (SectionType) obj;

      // The feature check and the sort order are not part of equality.
      return this.typeId == that.typeId && this.priority == that.priority && Objects.equals(label,
         that.label) && Objects.equals(key, that.key) && Objects.deepEquals(indexes, that.indexes);
   }

   public abstract DeviceView createNode(ScreenManager pager);

   public static SectionType overview() {
      // Type 8, priority 6, offered only on channels that are not stereo.
      return new SectionType(8, 6, "OVERVIEW", c -> !c.isStereo()) {
         @Override public final int rank(ChannelStrip channel) {
            // Stereo channels rank this section at 69; all others get priority 6 from the base
            // rank.
            return channel.isStereo() ? 69 : super.rank(channel);
         }

         @Override public final DeviceView createNode(ScreenManager screenManager) {
            return null;
         }
      };
   }

   public static SectionType config() {
      return new SectionType(9, 8, "CONFIG", c -> !c.isStereo()) {
         @Override public final DeviceView createNode(ScreenManager screenManager) {
            return new MixerView(screenManager, this);
         }
      };
   }

   public static SectionType assignment() {
      // Shown when the target's channel type sends to other channels or the channel is stereo.
      return new SectionType(69, 8, "ASSIGNMENT", c -> c.target.channel != null && !c.target.channel.slots.isEmpty() || c.isStereo()) {
         @Override public final DeviceView createNode(ScreenManager screenManager) {
            return null;
         }
      };
   }

   public static SectionType insertSlot(int index, String sqKey, String label) {
      // Every insert slot has type 68 and priority 8, keyed by sqKey; the slot index is passed to
      // InsertView and kept in indexes.
      SectionType sectionType = new SectionType(68, label, sqKey) {
         @Override public final DeviceView createNode(ScreenManager screenManager) {
            return new InsertView(screenManager, this, index);
         }
      };
      sectionType.indexes = new int[] {index};
      return sectionType;
   }

   public static SectionType gate() {
      return new SectionType(10, "GATE", "gate") {
         @Override public final DeviceView createNode(ScreenManager screenManager) {
            return new GateView<>(screenManager, this);
         }
      };
   }

   public static SectionType parametricEq() {
      return new SectionType(11, "EQ", "peq") {
         @Override public final DeviceView createNode(ScreenManager screenManager) {
            return new ChainView<>(screenManager, this);
         }
      };
   }

   public static SectionType graphicEq() {
      return new SectionType(40, "EQ", "geq") {
         @Override public final DeviceView createNode(ScreenManager screenManager) {
            return new FilterView<>(screenManager, this);
         }
      };
   }

   public static SectionType dynamic() {
      // The label is the upper-cased result of Compressor.nameOf(1), read when the section is
      // created.
      return new SectionType(12, Compressor.nameOf(1).toUpperCase(), "dyn") {
         @Override public final DeviceView createNode(ScreenManager screenManager) {
            return new SynthView<>(screenManager, this);
         }
      };
   }

   public static SectionType sends() {
      // The feature check is the channel's hasMixChannels method.
      return new SectionType(13, 8, "SENDS", ChannelStrip::hasMixChannels) {
         @Override public final DeviceView createNode(ScreenManager screenManager) {
            return new SendsView(screenManager, this);
         }
      };
   }

   public static SectionType main() {
      return new SectionType(14, 8, "MAIN", c -> !c.isStereo()) {
         @Override public final DeviceView createNode(
            ScreenManager screenManager) {
            return new MultiSlotView(screenManager, this);
         }
      };
   }

   /**
    * The default rank is the fixed priority; subclasses such as overview change it per channel.
    */
   public int rank(ChannelStrip channel) {
      return priority;
   }

   // orders the first run of keyed sections by the position of their key in the tags
   public static void sortByName(List<SectionType> sectionTypes, List<Tag> tags) {
      // -1 marks a bound not yet found.
      int start = -1, end = -1;

      // The run starts at the first keyed entry and ends at the next unkeyed one after it, or at
      // the end of the list.
      for (int i = 0; i < sectionTypes.size(); i++) {

         // Unkeyed entries before the first keyed one are skipped. With MainDeviceDefinition's
         // list, overview, config and assignment are skipped, gate at index 3 opens the run, and
         // sends at index 9 closes it, so entries 3 to 8 are sorted.
         if (sectionTypes.get(i).key == null) {
            if (start != -1) {
               end = i;
               break;
            }
         } else if (start == -1) start = i;
      }

      // With no keyed entry the list is left untouched. A run that reaches the end of the list
      // ends at its size.
      if (start == -1) return;
      if (end == -1) end = sectionTypes.size();

      // subList is a view, so sorting it reorders those entries inside the caller's list; that
      // list must support set.
      final List<SectionType> data = sectionTypes.subList(start, end);

      for (int i = 0; i < data.size(); i++) {
         final SectionType sectionType = data.get(i);

         boolean found = false;

         for (int j = 0; j < tags.size(); j++) {
            // A key found in more than one tag takes the first tag's position; keys in the run are
            // never null.
            if (sectionType.key.equals(tags.get(j).name)) {
               sectionType.order = j;
               found = true;
               break;
            }
         }

         // Unmatched sections sort after every matched one.
         if (!found) sectionType.order = Integer.MAX_VALUE;
      }

      // Orders are tag indices or Integer.MAX_VALUE, all non-negative, so the subtraction cannot
      // overflow. The sort is stable: with tags [dyn, gate], the keys gate, peq and dyn get 1, MAX
      // and 0 and end up as dyn, gate, peq.
      Collections.sort(data, (first, second) -> first.order - second.order);
   }

   public interface FeatureCheck {
      boolean hasFeature(ChannelStrip channel);
   }
}
