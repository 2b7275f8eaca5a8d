package lorviDex.gldchannels;

import lorviDex.channel6.ChannelSpec;
import lorviDex.channels3.Channel;
import lorviDex.qumixer.MixerChannel;
import lorviDex.gldspec.ChannelDefProvider;

public final class GldMixerChannel extends MixerChannel {

   public GldMixerChannel() {
      // A single PAFL channel with index -1.
      this.active = new Channel("PAFL", "PAFL", -1, true);
      this.active.width = 1;

      // Stereo inputs are paired with the mono inputs.
      this.stereoInputs.pairedChannel = this.monoInputs;
      this.stereoInputs.paired = true;

      this.monoInputs.count = 44;
      this.stereoInputs.count = 2;
      this.dcas.count = 16;

      this.monoInputs.addChannel(this.monoFxSends);
      this.monoInputs.addChannel(this.stereoFxSends);
      this.monoInputs.addChannel(this.monoGroups);
      this.monoInputs.addChannel(this.stereoGroups);
      this.monoInputs.addChannel(this.monoAuxes);
      this.monoInputs.addChannel(this.stereoAuxes);
      this.monoInputs.addChannel(this.monoMain);

      // These share the same destinations instance as mono inputs, so stereo inputs and fx returns
      // route to the targets added above.
      this.stereoInputs.destinations = this.monoInputs.destinations;
      this.fxReturns.destinations = this.monoInputs.destinations;

      this.monoGroups.addChannel(this.monoFxSends);
      this.monoGroups.addChannel(this.stereoFxSends);
      this.monoGroups.addChannel(this.monoMatrices);
      this.monoGroups.addChannel(this.stereoMatrices);
      this.monoGroups.addChannel(this.monoMain);

      // Stereo groups reuse mono groups' destinations, and mains, fx sends and stereo main reuse
      // monoMain's, so those kinds all route identically.
      this.stereoGroups.destinations = this.monoGroups.destinations;
      this.monoMain.width = 2;

      this.monoMain.addChannel(this.monoMatrices);
      this.monoMain.addChannel(this.stereoMatrices);

      this.stereoMain.destinations = this.monoMain.destinations;
      this.monoFxSends.destinations = this.monoMain.destinations;
      this.stereoFxSends.destinations = this.monoMain.destinations;
      // The layout is created before the remaining counts are set. It reads them only once
      // initialize runs at the end.
      this.layout = new GldChannelLayout(this);
      this.fxReturns.count = 8;
      this.monoGroups.count = 2;
      this.stereoGroups.count = 2;
      this.monoAuxes.count = 4;
      this.stereoAuxes.count = 4;
      this.monoFxSends.count = 4;
      this.stereoFxSends.count = 1;
      this.monoMatrices.count = 2;
      this.stereoMatrices.count = 1;
      this.linked = true;
      this.monoMain.count = 1;
      this.stereoMain.count = 1;
      // Keep this last: it must run after every count, pairing and destination above has been set.
      this.initialize();
   }

   @Override
   public final ChannelSpec createLayout() {
      ChannelSpec gld = new ChannelDefProvider();
      return gld;
   }

   @Override
   public final String getFamily() {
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

   /**
    * Reports the DCA count, which is 16 as set in the constructor.
    */
   @Override
   public final int inputCount() {
      return this.dcas.count;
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
