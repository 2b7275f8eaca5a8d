/*
 * FX send strips built on the aux return. They have output path /fxsend/ plus a 1-based number,
 * solo switch 18, a route target that is never selected and an ungated control group, and they
 * return null for dynamics, control, EQ, meter and level/pan. Switch and insert stay null through
 * AuxChannel's final methods.
 */
package lorviDex.channels4;

import lorviDex.band.BandGroup;
import lorviDex.send2.ChannelStripBuilder;
import lorviDex.channels3.Channel;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.control.Control;
import lorviDex.eq.EqMode;
import lorviDex.param.Parameter;
import lorviDex.sections.ChannelNode;
import lorviDex.strips2.TapChannel;
import lorviDex.strips.RouteTarget;

final class FxSendChannel extends AuxChannel {

   FxSendChannel(ChannelStripFactory build, Channel channel) {
      super(build, channel);
   }

   @Override
   public String buildName() {
      String s = String.valueOf(number + 1);
      outputName = "/fxsend/".concat(s);
      return s;
   }

   @Override
   public RouteTarget createRouteTarget() {
      // AuxChannel's version already sets current to the mode id and the label to outputName; only
      // the selected flag changes here.
      RouteTarget trodes = super.createRouteTarget();
      trodes.selected = false;
      return trodes;
   }

   @Override
   public Parameter<Boolean> createSoloParam() {
      return soloSwitch(18);
   }

   @Override
   public ControlGroup createControlGroup() {
      return new ChannelNode(this, "FxSnd " + name);
   }

   @Override
   public DynamicsDevice createDynamics() {
      return null;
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
      return null;
   }

   @Override
   public Control createMeter() {
      return null;
   }

   @Override
   public ChannelStripBuilder<?> createBuilder() {
      // Taps /mix without mono or sends, unlike bus and input strips.
      return new TapChannel(this, "/mix");
   }

   @Override
   public LevelPanBase createLevelPan() {
      return null;
   }
}
