/*
 * Device entry named "GLD" whose input source is a GldModuleBank built over this device, and which
 * reports two output ranges.
 */
package lorviDex.gld;

import lorviDex.channel6.DataSource;
import lorviDex.device2.Device;
import lorviDex.gldbank.GldModuleBank;
import lorviDex.mixers.MixerModel;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;

public final class GldEffect extends Device {
   public GldEffect(MixerModel model) {
      super(model);
   }

   @Override
   public final String getName() {
      return "GLD";
   }

   @Override
   public final DataSource<?> createInput() {
      return new GldModuleBank(this);
   }

   @Override
   public final Range[] getOutputs() {
      // A new array is built on each call, holding RangeFactory.of(1, 61) and RangeFactory.of(1,
      // 62) in that order.
      return new Range[]{RangeFactory.of(1, 61),
                                              RangeFactory.of(1, 62)};
   }
}
