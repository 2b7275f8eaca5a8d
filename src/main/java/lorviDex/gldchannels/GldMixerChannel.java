/*
 * Defines the GLD channel model. The constructor sets widths, parents and the addChannel links
 * between channel groups. It reuses slots between related groups, installs a GldChannelLayout and
 * calls initialize last, after every width and the linked flag are set. The count methods report
 * fixed sizes, except inputCount, which reads the DCA width.
 */
package lorviDex.gldchannels;

import lorviDex.channel6.ChannelSpec;
import lorviDex.channels3.Channel;
import lorviDex.qumixer.MixerChannel;
import lorviDex.colors.MixerColors;

public final class GldMixerChannel extends MixerChannel {

   public GldMixerChannel() {
      // A single-width channel named "PAFL" with id -1, held as the active channel.
      this.active = new Channel("PAFL", "PAFL", -1, true);
      this.active.width = 1;

      this.stereoInputs.parent = this.monoInputs;
      this.stereoInputs.stereo = true;

      this.monoInputs.width = 44;
      this.stereoInputs.width = 2;
      this.dcas.width = 16;

      // Mono inputs link to FX sends, groups, auxes and mono main but not to matrices; matrices
      // are reached from groups and main below.
      this.monoInputs.addChannel(this.monoFxSends);
      this.monoInputs.addChannel(this.stereoFxSends);
      this.monoInputs.addChannel(this.monoGroups);
      this.monoInputs.addChannel(this.stereoGroups);
      this.monoInputs.addChannel(this.monoAuxes);
      this.monoInputs.addChannel(this.stereoAuxes);
      this.monoInputs.addChannel(this.monoMain);

      // These assignments come after the addChannel calls, so stereo inputs and FX returns take
      // monoInputs.slots as it stands at that point.
      this.stereoInputs.slots = this.monoInputs.slots;
      this.fxReturns.slots = this.monoInputs.slots;

      this.monoGroups.addChannel(this.monoFxSends);
      this.monoGroups.addChannel(this.stereoFxSends);
      this.monoGroups.addChannel(this.monoMatrices);
      this.monoGroups.addChannel(this.stereoMatrices);
      this.monoGroups.addChannel(this.monoMain);

      this.stereoGroups.slots = this.monoGroups.slots;
      this.monoMain.limit = 2;

      this.monoMain.addChannel(this.monoMatrices);
      this.monoMain.addChannel(this.stereoMatrices);

      // Stereo main and both FX send groups reuse monoMain.slots, which is set after the matrix
      // links are added.
      this.stereoMain.slots = this.monoMain.slots;
      this.monoFxSends.slots = this.monoMain.slots;
      this.stereoFxSends.slots = this.monoMain.slots;
      // The layout is created here, before the remaining widths; its init reads the owner's
      // channel groups, not their widths.
      this.layout = new GldChannelLayout(this);
      this.fxReturns.width = 8;
      this.monoGroups.width = 2;
      this.stereoGroups.width = 2;
      this.monoAuxes.width = 4;
      this.stereoAuxes.width = 4;
      this.monoFxSends.width = 4;
      this.stereoFxSends.width = 1;
      this.monoMatrices.width = 2;
      this.stereoMatrices.width = 1;
      this.linked = true;
      this.monoMain.width = 1;
      this.stereoMain.width = 1;
      this.initialize();
   }

   @Override
   public final ChannelSpec createLayout() {
      return new MixerColors();
   }

   @Override
   public final String getName() {
      return "gld";
   }

   @Override
   public final int busCount() {
      return 48;
   }

   @Override
   public final int groupCount() {
      return 20;
   }

   @Override
   public final int matrixCount() {
      return 1;
   }

   @Override
   public final int sendCount() {
      return 30;
   }

   @Override
   public final int inputCount() {
      // Returns the DCA width, which the constructor sets to 16.
      return this.dcas.width;
   }

   @Override
   public final int outputCount() {
      return 8;
   }

   @Override
   public final int channelCount() {
      return 3;
   }
}
