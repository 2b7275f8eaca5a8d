/*
 * Main left/right strip. It has a single fixed output path, a route target that is always
 * selected, and a meter created with false where input strips pass true. Its EQ is built with 6
 * and grouped, like the buses, and it has no switch, dynamics, control, band or channel group. Its
 * mix tap enables mono but not sends.
 */
package lorviDex.channels4;

import lorviDex.band.BandGroup;
import lorviDex.send2.ChannelStripBuilder;
import lorviDex.channels3.Channel;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.SwitchDevice;
import lorviDex.control.Control;
import lorviDex.eq.EqMode;
import lorviDex.linking.FixedFalseOption;
import lorviDex.param.Parameter;
import lorviDex.sections.ChannelNode;
import lorviDex.strips2.EqModeBuilder;
import lorviDex.strips2.TapChannel;
import lorviDex.strips.RouteTarget;

final class LeftRightChannel extends ChannelStrip {

   LeftRightChannel(ChannelStripFactory builder, Channel channel) {
      super(builder, channel);
   }

   @Override
   public String buildName() {
      // The name still follows the 1-based number, but outputName is "/lr" whatever the number is.
      String s = String.valueOf(number + 1);
      outputName = "/lr";
      return s;
   }

   @Override
   public Parameter<Boolean> createSoloParam() {
      return soloSwitch(18);
   }

   @Override
   public lorviDex.strips.ChannelStrip createStrip() {
      return new FixedFalseOption();
   }

   @Override
   public RouteTarget createRouteTarget() {
      RouteTarget target = super.createRouteTarget();
      // Set after super so the inherited route target, labelled with outputName, ends up selected.
      target.selected = true;
      return target;
   }

   @Override
   public SwitchDevice createSwitch() {
      // Overrides the pair-link switch so the main strip neither creates nor reuses a link config.
      return null;
   }

   @Override
   public DynamicsDevice createDynamics() {
      return null;
   }

   @Override
   public ControlGroup createControlGroup() {
      return new ChannelNode(this, "LR");
   }

   @Override
   public Control createControl() {
      return null;
   }

   @Override
   public Control createMeter() {
      return model.createMeter(this, false);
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
   public ChannelGroup createChannelGroup() {
      return null;
   }

   @Override
   public ChannelStripBuilder<?> createBuilder() {
      return new TapChannel(this, "/mix")
         .enableMono();
   }

}
