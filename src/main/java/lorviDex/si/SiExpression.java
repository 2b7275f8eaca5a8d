/*
 * Device entry for the Si Expression model that names the model, builds its input as a
 * SiExpressionInput bound to this device, and reports one output range from RangeFactory.of(1, 0).
 */
package lorviDex.si;

import lorviDex.channel6.DataSource;
import lorviDex.device2.Device;
import lorviDex.mixers.MixerModel;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;

public final class SiExpression extends Device {
   public SiExpression(MixerModel mixer) {
      super(mixer);
   }

   @Override
   public final String getName() {
      return "Si Expression";
   }

   @Override
   public final DataSource<?> createInput() {
      return new lorviDex.siinput.SiExpressionInput(this);
   }

   @Override
   public final Range[] getOutputs() {
      return new Range[]{RangeFactory.of(1, 0)};
   }
}
