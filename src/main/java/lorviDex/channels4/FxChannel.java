/*
 * FX return strips: an aux return whose output path is /rtn/ plus a 1-based number and whose
 * control group is labelled FX.
 */
package lorviDex.channels4;

import lorviDex.channels3.Channel;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.sections.ChannelNode;

final class FxChannel extends AuxChannel {

   FxChannel(ChannelStripFactory build, Channel channel) {
      super(build, channel);
   }

   @Override
   public String buildName() {
      // Does not call AuxChannel.buildName, so the returned name is just the number, e.g. "3" for
      // number 2.
      String s = String.valueOf(number + 1);
      outputName = "/rtn/".concat(s);
      return s;
   }

   @Override
   public ControlGroup createControlGroup() {
      ChannelNode control = new ChannelNode(this, "FX " + name);
      if(computeGate()) {
         control.attach(this, number, channelStrip);
      }
      return control;
   }
}
