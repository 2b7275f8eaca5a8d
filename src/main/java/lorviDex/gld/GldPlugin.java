/*
 * Describes the GLD mixer model to the framework with a fixed id, brand id, keys and labels. It
 * also supplies discovery through GldPluginHandle, version parsing, a GldFormatter and one
 * GldEffect device. Most methods return constants or fresh objects, so each call builds new
 * instances.
 */
package lorviDex.gld;

import lorviDex.choice.ChoiceOption;
import lorviDex.config.JsonObject;
import lorviDex.compress.Compressor;
import lorviDex.device2.Device;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.gldhandle.GldPluginHandle;
import lorviDex.gldformat.GldFormatter;
import lorviDex.mixers.AbstractMixerModel;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;

import java.util.ArrayList;
import java.util.List;

public final class GldPlugin extends AbstractMixerModel {
   public GldPlugin() {
      super("GLD");
   }

   @Override
   public final int getId() {
      return 4;
   }

   @Override
   public final String getSqKey() {
      return "ah_gld";
   }

   @Override
   public final int getBrandId() {
      return 1;
   }

   @Override
   public final DiscoveryBase createDiscovery(JsonObject info) {
      return new GldPluginHandle(info);
   }

   @Override
   public final Range parseVersion(String targetName) {
      // Delegates to RangeFactory.parse with the fixed bounds 2 and 10.
      return RangeFactory.parse(targetName, 2, 10);
   }

   @Override
   public final String[] getModelNames() {
      return new String[]{"GLD"};
   }

   /**
    * Builds 30 options: "Mix 1" to "Mix 20" with values 0 to 19, then "Stereo Mix 1" to "Stereo
    * Mix 10" with values 21 to 30.
    */
   @Override
   public final ChoiceOption<String>[] getParams() {
      List<ChoiceOption<String> > out = new ArrayList<>();

      for (int c = 1; c <= 20; c++) {
         out.add(ChoiceOption.of("Mix " + c,
                                              c - 1));
      }

      for (int c = 1; c <= 10; c++) {
         // The value is c + 20, so "Stereo Mix 1" maps to 21 and value 20 is never produced.
         out.add(ChoiceOption.of("Stereo Mix "
                                           + c, c + 20));

      }

      return out.toArray(new ChoiceOption[
            0]);
   }

   @Override
   public final Compressor getCapabilities() {
      return new GldFormatter();
   }

   @Override
   public final String getLabel() {
      return "gld";
   }

   @Override
   public final Device[] getFirmwareList(String name) {
      return new Device[]{new GldEffect(this.model)};
   }
}
