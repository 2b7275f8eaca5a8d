/*
 * Builds a dynamics device for a channel module. It adds tilt processing when the context supports
 * feature 2, and runs a second tilt builder marked secondary when it supports feature 19. It then
 * creates input invert, trim and balance parameters under the module's base path. Each parameter
 * is attached to the device first and then registered with the timer.
 */
package lorviDex.channelstrip;

import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.device.Ref;
import lorviDex.channelmodule.ChannelModule;
import lorviDex.param.Parameter;

public final class ChannelBuilder extends ControlBase<DynamicsDevice, ChannelModule> {
   public ChannelBuilder(ChannelModule module) {
      super(module);
   }

   public final DynamicsDevice build() {
      DynamicsDevice device = new DynamicsDevice();
      if (context.featureFlags.supports(this.context, 2)) {
         new TiltBuilder(this.context, device).build();
      }

      // With secondary set, TiltBuilder.build only returns an empty processor tied to the device
      // and creates no parameters.
      if (context.featureFlags.supports(this.context, 19)) {
         TiltBuilder builder = new TiltBuilder(this.context, device);
         builder.secondary = true;
         builder.build();
      }

      // Paths end in ".in.set.*"; a base path "p" gives "p.in.set.inv", "p.in.set.trim" and
      // "p.in.set.bal".
      Parameter<Boolean> inv = this.factory.create(context.pathBuilder.basePath() + ".in.set.inv", false);
      device.setInvert(inv);
      this.timer.register(inv);
      Parameter<Float> trim = this.factory.create(context.pathBuilder.basePath() + ".in.set.trim", 0.0F, this.settings.trimRange);
      device.setTrim(trim);
      this.timer.register(trim);
      Parameter<Float> bal = this.factory.create(context.pathBuilder.basePath() + ".in.set.bal", 0.0F, this.settings.getChoice("bal"));
      device.addOption(Ref.Stereo.BAL, bal);
      this.timer.register(bal);
      return device;
   }
}
