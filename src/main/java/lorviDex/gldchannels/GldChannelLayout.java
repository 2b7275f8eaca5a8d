/*
 * Supplies the GLD channel ordering for a MixerChannel owner. init fills the inherited busList and
 * strips and creates zeroIdStrips. stripsFor then chooses between the two strip lists by the
 * selected channel's id. init must run before stripsFor is asked about a channel with id 0.
 */
package lorviDex.gldchannels;

import lorviDex.channels3.Channel;
import lorviDex.qumixer.ChannelLayout;
import lorviDex.qumixer.MixerChannel;

import java.util.ArrayList;
import java.util.List;

public final class GldChannelLayout extends ChannelLayout {
   /**
    * Stays null until init runs, so stripsFor returns null for id 0 before then.
    */
   private List<Channel> zeroIdStrips;

   public GldChannelLayout(MixerChannel channel) {
      super(channel);
   }

   @Override
   public final List<Channel> stripsFor(Channel sel) {
      // A channel with id 0 gets the list that includes auxes; any other id gets the default list,
      // which has no auxes.
      return sel.id == 0 ? this.zeroIdStrips : this.strips;
   }

   @Override
   public final void init() {
      // busList gets 11 groups in this order, including inputs and FX returns, which neither strip
      // list contains.
      this.busList.add(this.owner.monoInputs);
      this.busList.add(this.owner.stereoInputs);
      this.busList.add(this.owner.monoGroups);
      this.busList.add(this.owner.stereoGroups);
      this.busList.add(this.owner.monoFxSends);
      this.busList.add(this.owner.stereoFxSends);
      this.busList.add(this.owner.monoMatrices);
      this.busList.add(this.owner.stereoMatrices);
      this.busList.add(this.owner.monoMain);
      this.busList.add(this.owner.stereoMain);
      this.busList.add(this.owner.fxReturns);

      this.strips.add(this.owner.monoGroups);
      this.strips.add(this.owner.stereoGroups);
      this.strips.add(this.owner.monoFxSends);
      this.strips.add(this.owner.stereoFxSends);
      // In the default list stereoMain comes before monoMain, unlike busList and zeroIdStrips.
      this.strips.add(this.owner. stereoMain);
      this.strips.add(this.owner. monoMain);
      this.strips.add(this.owner. monoMatrices);
      this.strips.add(this.owner. stereoMatrices);

      // Built fresh on each init call, while busList and strips are appended to, so a second init
      // would duplicate their entries.
      this.zeroIdStrips = new ArrayList<>();
      this.zeroIdStrips.add(this.owner.monoGroups);
      this.zeroIdStrips.add(this.owner.stereoGroups);
      this.zeroIdStrips.add(this.owner.monoAuxes);
      this.zeroIdStrips.add(this.owner.monoFxSends);
      this.zeroIdStrips.add(this.owner.stereoAuxes);
      this.zeroIdStrips.add(this.owner.stereoFxSends);
      this.zeroIdStrips.add(this.owner.monoMain);
      this.zeroIdStrips.add(this.owner.stereoMain);
      this.zeroIdStrips.add(this.owner.monoMatrices);
      this.zeroIdStrips.add(this.owner.stereoMatrices);
   }
}
