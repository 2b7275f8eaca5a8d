/*
 * Base strip for input channels, also extended by the aux, FX, bus, FX-send and main strips. Each
 * create method supplies one part of the channel, and several parts take their paths or labels
 * from outputName, so buildName has to run before them. The chRet option, read through
 * computeGate, decides whether preamp setup and the numbered control attachment happen. Linking
 * works in pairs: the even channel creates the link setting and the odd one takes the link from
 * the strip cached by getStrip.
 */
package lorviDex.channels4;

import lorviDex.band.BandGroup;
import lorviDex.band.Bone;
import lorviDex.send2.ChannelStripBuilder;
import lorviDex.channels3.Channel;
import lorviDex.channel12.AbstractChannel;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.InsertEffect;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.dynamics2.SwitchDevice;
import lorviDex.control.BandShape;
import lorviDex.control.Control;
import lorviDex.eq.EqMode;
import lorviDex.channel19.GroupSection;
import lorviDex.linking.ChannelLinkConfig;
import lorviDex.model.MixerModel;
import lorviDex.param.Parameter;
import lorviDex.sections.ChannelNode;
import lorviDex.strips2.EqModeBuilder;
import lorviDex.strips2.InsertSlot;
import lorviDex.strips2.PreampSection;
import lorviDex.strips2.TapChannel;
import lorviDex.strips.RouteTarget;

public class ChannelStrip extends AbstractChannel<MixerModel<?>> {

   private lorviDex.strips.ChannelStrip settings2;

   ChannelStrip(ChannelStripFactory builder, Channel channel) {
      super(builder, channel);
   }

   @Override
   public lorviDex.strips.ChannelStrip getStrip() {
      // Caches the inherited strip so createSwitch can give an odd channel the strip's link; on
      // odd channels getStrip must therefore run before createSwitch.
      return settings2 = super.getStrip();
   }

   protected final boolean computeGate() {
      // A missing chRet option reads as false, so gating is off by default.
      return model.settings().options().get("chRet", Boolean.FALSE, Boolean.class);
   }

   @Override
   public String buildName() {
      String s = super.buildName();
      outputName = "/ch/" + s;
      return s;
   }

   @Override
   public Parameter<Boolean> createSoloParam() {
      return soloSwitch(0);
   }

   @Override
   public RouteTarget createRouteTarget() {
      RouteTarget target = new RouteTarget(slot, mode);
      target.label = outputName;
      return target;
   }

   @Override
   public SwitchDevice createSwitch() {
      // Even channels own the link setting; odd ones reuse the strip's link
      if(number % 2 == 0) {
         // For example, channel 2 creates the config stored under link index 2, computed as 2 / 2
         // + 1; channel 3 would compute the same index but returns the strip's link instead.
         return new ChannelLinkConfig(this);
      } else {
         return settings2.link;
      }
   }

   @Override
   public ControlGroup createControlGroup() {
      ChannelNode control = new ChannelNode(this, "CH " + name);
      if(computeGate()) {
         control.attach(this, number, channelStrip);
      }
      // This plain attachment is made in every case, after the numbered attachment that needs
      // chRet.
      control.attach(this, channelStrip);
      return control;
   }

   @Override
   public DynamicsDevice createDynamics() {
      PreampSection section;
      DynamicsDevice device = section = new PreampSection();

      // The path is outputName plus /preamp/invert and starts false; it is registered with this
      // channel's controls before being handed to the device.
      Parameter<Boolean> invert = model.params.create(outputName + "/preamp/invert", false);
      controls.register(invert);
      device.setInvert(invert);

      PreampSection.PreampHighPass previous = new PreampSection.PreampHighPass(this);
      section.highPass = previous;
      // The high-pass filter is the only bone set on the preamp section.
      section.setBones(new Bone[]{section.highPass});

      if(computeGate()) {
         section.setup(this);
      }
      return section;
   }

   @Override
   public Control createControl() {
      return model.createControl(this, channelStrip);
   }

   @Override
   public Control createMeter() {
      return model.createMeter(this, true);
   }

   @Override
   public BandGroup createBandGroup() {
      return null;
   }

   @Override
   public EqMode createEqMode() {
      return new EqModeBuilder(this, 4).create();
   }

   @Override
   public final BandShape createBandShape() {
      return null;
   }

   @Override
   public LevelPanBase createLevelPan() {
      return null;
   }

   @Override
   public ChannelGroup createChannelGroup() {
      return new GroupSection(this).createGroups();
   }

   @Override
   public InsertEffect createInsert() {
      return new InsertSlot(this, channelStrip.target.selected);
   }

   @Override
   public ChannelStripBuilder<?> createBuilder() {
      return new TapChannel(this, "/mix")
         .enableMono()
         .enableSends();
   }
}
