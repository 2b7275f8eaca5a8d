/*
 * Builds the aux-return strip on top of the input strip. It keeps the inherited name but points
 * its output path at the aux return, stamps the route target with the mode id, and returns null
 * for the switch, insert, control, meter and level/pan parts, so only dynamics and the control
 * group remain, both gated by the chRet option.
 */
package lorviDex.channels4;

import lorviDex.channels3.Channel;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.InsertEffect;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.dynamics2.SwitchDevice;
import lorviDex.control.Control;
import lorviDex.sections.ChannelNode;
import lorviDex.strips2.PreampSection;
import lorviDex.strips.RouteTarget;

class AuxChannel extends ChannelStrip {

   AuxChannel(ChannelStripFactory build, Channel channel) {
      super(build, channel);
   }

   @Override
   public String buildName() {
      String name = super.buildName();
      // Set after the super call because ChannelStrip.buildName assigns "/ch/" plus the name to
      // outputName, and that value has to be overwritten here.
      outputName = "/rtn/aux";
      return name;
   }

   @Override
   public RouteTarget createRouteTarget() {
      RouteTarget createdTrodes = super.createRouteTarget();
      createdTrodes.current = mode.id;
      return createdTrodes;
   }

   @Override
   public final SwitchDevice createSwitch() {
      return null;
   }

   @Override
   public DynamicsDevice createDynamics() {
      PreampSection preamp = new PreampSection();
      if(computeGate()) {
         preamp.setup(this);
      }
      return preamp;
   }

   @Override
   public ControlGroup createControlGroup() {
      ChannelNode control = new ChannelNode(this, "AuxIn " + name);
      if(computeGate()) {
         control.attach(this, number, channelStrip);
      }
      return control;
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
   public LevelPanBase createLevelPan() {
      return null;
   }

   @Override
   public final InsertEffect createInsert() {
      return null;
   }
}
