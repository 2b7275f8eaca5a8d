/*
 * Builds DCA strips directly on AbstractChannel rather than ChannelStrip, so none of the input
 * strip's chRet gating, link switch, preamp or insert logic applies. It supplies only a name, solo
 * switch 18, a route target, a control group and a TapChannel with an empty path, and it returns
 * null for every other part it overrides.
 */
package lorviDex.channels4;

import lorviDex.band.BandGroup;
import lorviDex.send2.ChannelStripBuilder;
import lorviDex.channels3.Channel;
import lorviDex.channel12.AbstractChannel;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.control.BandShape;
import lorviDex.control.Control;
import lorviDex.model.MixerModel;
import lorviDex.param.Parameter;
import lorviDex.sections.ChannelNode;
import lorviDex.strips2.TapChannel;
import lorviDex.strips.RouteTarget;
import lorviDex.strips.ChannelStrip;

public final class DcaChannel extends AbstractChannel<MixerModel<?>> {

   public DcaChannel(ChannelStripFactory build, Channel channel) {
      super(build, channel);
   }

   @Override
   public ChannelStrip createStrip() {
      // Uses a Mono strip built with true, unlike the FixedFalseOption used by bus and main
      // strips.
      return new ChannelStrip.Mono(true);
   }

   @Override
   public String buildName() {
      // Zero-based number 0 becomes name "1" and outputName "/dca/1".
      String s = String.valueOf(number + 1);
      outputName = "/dca/".concat(s);
      return s;
   }

   @Override
   public Parameter<Boolean> createSoloParam() {
      return soloSwitch(18);
   }

   @Override
   public RouteTarget createRouteTarget() {
      // Same construction as ChannelStrip.createRouteTarget, repeated because this class does not
      // inherit from it; the label is outputName, so buildName must run first.
      RouteTarget trodes = new RouteTarget(slot, mode);
      trodes.label = outputName;
      return trodes;
   }

   @Override
   public ControlGroup createControlGroup() {
      return new ChannelNode(this, "DCA " + name);
   }

   @Override
   public DynamicsDevice createDynamics() {
      return null;
   }

   @Override
   public ChannelStripBuilder<?> createBuilder() {
      return new TapChannel(this, "");
   }

   @Override
   public Control createControl() {
      return null;
   }

   @Override
   public Control createMeter() {
      return null;
   }

   @Override
   public BandGroup createBandGroup() {
      return null;
   }

   @Override
   public BandShape createBandShape() {
      return null;
   }

   @Override
   public LevelPanBase createLevelPan() {
      return null;
   }

   @Override
   public ChannelGroup createChannelGroup() {
      return null;
   }

}
