/*
 * Builds parameter path strings for one bound channel strip. The strip's type comes from
 * binding.target.id and its base number from binding.count. Most paths start from
 * getMixingPath(0), "Mixing/<type name>,<number>", and extend it with a suffix. Send paths instead
 * offset the number by channelIndex and choose the segment by the send target's type. The empty,
 * blank and null paths return "", and getDefaultPath returns null.
 */
package lorviDex.paths;

import lorviDex.util.Pair;
import lorviDex.channels3.Channel;
import lorviDex.pipeline.StageBuilder;
import lorviDex.pathbase.AbstractPaths;

public class ChannelPaths extends AbstractPaths {
   public ChannelPaths(StageBuilder<?> channel) {
      super(channel);
   }

   public String getPatchSourcePath() {
      return this.getMixingPath(0) + "/Patch/Source";
   }

   @Override
   public final String getEmptyPath(int index) {
      return "";
   }

   public Pair<String, Boolean> getMuteGroupAssignPath(int muteGroup) {
      // The flag in the pair is false for every mute group.
      String path = this.getMixingPath(0) + "/MuteGroup," + muteGroup + "/Assign";
      return new Pair<>(path, false);
   }

   @Override
   public final String getBlankPath() {
      return "";
   }

   public final String getPanPath() {
      // the stereo bus has a balance control instead of a pan to stereo
      return this.binding.target.id == 6 ? this.getMixingPath(0) + "/Output/Balance" : this.getMixingPath(0) + "/ToStereo/Pan";
   }

   public String getDefaultPath() {
      return null;
   }

   @Override
   public final String getNullPath(int index) {
      return "";
   }

   public final String getTypePath(int bandId, int numFilters) {
      return this.getPeqBandPath(bandId, numFilters) + "/Type";
   }

   public final String getLevelPath(Channel target, int sendIndex, int channelIndex) {
      return this.getSendPath(target, sendIndex, channelIndex) + "/Level";
   }

   public final String getOnPath(Channel target, int sendIndex, int channelIndex) {
      return this.getSendPath(target, sendIndex, channelIndex) + "/On";
   }

   public String getPrePath(Channel target, int sendIndex, int channelIndex) {
      return this.getSendPath(target, sendIndex, channelIndex) + "/Pre";
   }

   public String getSendPath(Channel target, int sendIndex, int channelIndex) {
      // The segment depends on the send target's type: id 2 uses ToFX, 4 uses ToMix, 7 uses
      // ToMatrix, and any other target returns null.
      switch(target.id) {
      case 2:
         return this.getMixingPath(channelIndex) + "/ToFX," + sendIndex;
      case 4:
         return this.getMixingPath(channelIndex) + "/ToMix," + sendIndex;
      case 7:
         return this.getMixingPath(channelIndex) + "/ToMatrix," + sendIndex;
      default:
         return null;
      }
   }

   public final String getPeqBandPath(int bandId, int numFilters) {
      String band;
      // bandId 0 is checked first, so it is BandL even when numFilters is 1. With numFilters 4,
      // bandIds 1, 2 and 3 give "Band,0", "Band,1" and "BandH".
      if (bandId == 0) {
         band = "BandL";
      } else if (bandId + 1 == numFilters) {
         band = "BandH";
      } else {
         band = "Band," + (bandId - 1);
      }

      return this.getMixingPath(0) + "/PEQ/Bank/" + band;
   }

   public final String getMixingPath(int index) {
      return "Mixing/" + this.getMixChannelId(index);
   }

   /** The same as {@link #getMixingPath(int)}. */
   public final String channelPath(int index) {
      return this.getMixingPath(index);
   }

   /** The same as {@link #getPeqBandPath(int, int)}. */
   public final String eqBandPath(int bandId, int numFilters) {
      return this.getPeqBandPath(bandId, numFilters);
   }

   public String getMixChannelId(int index) {
      // Example: an input strip with count 4 and index 2 gives "InputChannel,6".
      return this.getBusTypeName() + "," + (this.binding.count + index);
   }

   public String getBusTypeName() {
      // Type id 5 and any unlisted id fall through to the null return.
      switch(this.binding.target.id) {
      case 0:
         return "InputChannel";
      case 1:
         return "StInChannel";
      case 2:
         return "FxBus";
      case 3:
         return "FxRtnChannel";
      case 4:
         return "Mix";
      case 5:
      default:
         break;
      case 6:
         return "Stereo";
      case 7:
         return "Matrix";
      }

      return null;
   }
}
