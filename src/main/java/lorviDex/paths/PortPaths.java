/*
 * Static and instance helpers that build fixed path strings from a port, group or unit index, with
 * no shared state. The instance methods use no fields but still need an instance to be called.
 */
package lorviDex.paths;

public class PortPaths {
   public static String getFxPath(int index) {
      return "FX/FX," + index;
   }

   public static String getInputGainPath(int inputPort) {
      return "Processing/BuiltIn/InputPort," + inputPort + "/HeadAmp/Gain";
   }

   public static String getInput48VPath(int inputPort) {
      return "Processing/BuiltIn/InputPort," + inputPort + "/HeadAmp/48V";
   }

   public String getDanteInputGainPath(int inputPort) {
      // Differs from getInputGainPath only by the Dante segment in place of BuiltIn; the 48V pair
      // follows the same pattern.
      return "Processing/Dante/InputPort," + inputPort + "/HeadAmp/Gain";
   }

   public String getDanteInput48VPath(int inputPort) {
      return "Processing/Dante/InputPort," + inputPort + "/HeadAmp/48V";
   }

   public static String getMuteMasterOnPath(int groupId) {
      return "Setup/MuteMaster," + groupId + "/On";
   }

   public static String getMuteMasterNamePath(int groupId) {
      return "Setup/MuteMaster," + groupId + "/Name";
   }

   public static String getChannelLinkPath(int index) {
      return "Mixing/ChannelLink/Input," + index;
   }

   public String getOmniSourcePath(int omniIndex) {
      // SourceMenu uses these paths as the patch parameters of its XLR outputs, for indexes 0 to
      // 7.
      return "Processing/Omni/OutputPort," + omniIndex + "/Patch/Source";
   }
}
