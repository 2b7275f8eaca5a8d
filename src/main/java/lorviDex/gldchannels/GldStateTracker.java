/*
 * Keeps each strip's DCA-muted flag in step with the mute state of the DCAs it is assigned to. The
 * constructor collects strips with a DCA assignment and listens to their assignment parameters. It
 * also listens to the muted parameter of every DCA strip. A DCA mute change recomputes every
 * target strip, while an assignment change recomputes only that strip.
 */
package lorviDex.gldchannels;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.strips.ChannelStrip;
import lorviDex.channels3.Channel;
import lorviDex.bank.GldBankSource;
import lorviDex.state.StateChecker;

import java.util.List;

public final class GldStateTracker implements ParameterListener {
   private final List<ChannelStrip> stateTargets;
   /**
    * Index k holds the muted parameter of the strip at dcas.start + k.
    */
   private final Parameter<Boolean>[] stateFlags;

   public GldStateTracker(GldBankSource<?> channel) {
      this.stateTargets = channel.filter((strip) -> {
         return strip.dcaAssign != null;
      });

      for (ChannelStrip strip : this.stateTargets) {
         StateListener listener = new StateListener(strip);
         (strip.dcaAssign.assignmentParam()).addListener(listener);
      }

      // one flag per strip in the DCA range
      Channel dcas;
      int count = (dcas = channel.mixer.dca).width;
      int end = dcas.start + count;
      this.stateFlags = new Parameter[count];
      int slot = 0;
      // If the DCA channel starts at 10 with width 3, the flags come from strips 10, 11 and 12 and
      // land in slots 0, 1 and 2.
      for(int index = dcas.start; index < end; ++slot) {
         Parameter<Boolean> flag = channel.strips[index].muteSection.muted;
         flag.addListener(this);
         this.stateFlags[slot] = flag;
         ++index;
      }

   }

   final void updateState(ChannelStrip strip) {
      // The result of StateChecker.anyActive over the strip's assignments and the DCA mute flags
      // is written to dcaMuted, with this tracker passed as the change source.
      boolean value = StateChecker.anyActive(strip.dcaAssign.assignments, this.stateFlags);
      strip.dcaAssign.dcaMuted.setValue(Boolean.valueOf(value), this);
   }

   @Override
   public final void dataChanged(Object oldVal, Object newVal) {
      for (ChannelStrip strip : this.stateTargets) {
         this.updateState(strip);
      }

   }

   /**
    * One listener per target strip, so an assignment change recomputes only its own strip.
    */
   final class StateListener implements ParameterListener<Object> {
      final ChannelStrip target;

      StateListener(ChannelStrip strip) {
         this.target = strip;
      }

      @Override
      public final void dataChanged(Object oldVal, Object newVal) {
         GldStateTracker.this.updateState(this.target);
      }
   }

}
