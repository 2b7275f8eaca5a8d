/*
 * Builds mix-bus strips. Output paths are /bus/ plus a 1-based number, the strip always reports
 * mono, and solo uses switch 18. There are no dynamics, control or band group, and the EQ is built
 * with 6 and grouped, where input strips build it with 4.
 */
package lorviDex.channels4;

import lorviDex.band.BandGroup;
import lorviDex.send2.ChannelStripBuilder;
import lorviDex.channels3.Channel;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.InsertEffect;
import lorviDex.control.Control;
import lorviDex.eq.EqMode;
import lorviDex.linking.FixedFalseOption;
import lorviDex.param.Parameter;
import lorviDex.sections.ChannelNode;
import lorviDex.strips2.EqModeBuilder;
import lorviDex.strips2.InsertSlot;
import lorviDex.strips2.TapChannel;

public final class BusChannel extends ChannelStrip {

   BusChannel(ChannelStripFactory build, Channel channel) {
      super(build, channel);
   }

   @Override
   public lorviDex.strips.ChannelStrip createStrip() {
      return new FixedFalseOption();
   }

   @Override
   public String buildName() {
      // number is zero-based, so bus number 0 gets name "1" and outputName "/bus/1"; unlike the
      // input strip, super.buildName is not called.
      String s = String.valueOf(number + 1);
      outputName = "/bus/".concat(s);
      return s;
   }

   @Override
   public Parameter<Boolean> createSoloParam() {
      return soloSwitch(18);
   }

   @Override
   public DynamicsDevice createDynamics() {
      return null;
   }

   @Override
   public ControlGroup createControlGroup() {
      return new ChannelNode(this, "Bus " + name);
   }

   @Override
   public Control createControl() {
      return null;
   }

   @Override
   public BandGroup createBandGroup() {
      return null;
   }

   @Override
   public EqMode createEqMode() {
      EqModeBuilder builder = new EqModeBuilder(this, 6);
      builder.grouped = true;
      return builder.create();
   }

   @Override
   public ChannelStripBuilder<?> createBuilder() {
      // Taps /mix with both mono and sends enabled, as input strips do.
      return new TapChannel(this, "/mix")
         .enableMono()
         .enableSends();
   }

   @Override
   public InsertEffect createInsert() {
      return new InsertSlot(this, channelStrip.target.selected);
   }
}
