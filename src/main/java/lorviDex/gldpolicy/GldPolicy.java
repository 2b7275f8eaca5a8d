/*
 * Registers ten channel groups with the playback policy, each with the value 1: auxes, groups, FX
 * sends, mains and matrices in mono and stereo. Inputs and FX returns are not included.
 */
package lorviDex.gldpolicy;

import lorviDex.qumixer.MixerChannel;
import lorviDex.playback.SimplePolicy;

public final class GldPolicy extends SimplePolicy {
   public GldPolicy(MixerChannel model) {
      super(model);
      this.include(model.monoAuxes, 1);
      this.include(model.stereoAuxes, 1);
      this.include(model.monoGroups, 1);
      this.include(model.stereoGroups, 1);
      this.include(model.monoFxSends, 1);
      this.include(model.stereoFxSends, 1);
      this.include(model.monoMain, 1);
      this.include(model.stereoMain, 1);
      this.include(model.monoMatrices, 1);
      this.include(model.stereoMatrices, 1);
   }
}
