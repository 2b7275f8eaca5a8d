/*
 * Level-and-on control whose level is converted by a unit converter, with the converter's mode
 * following a string mode parameter. The constructor creates the enabled flag, the level bound to
 * the converter and the mode, which defaults to "MS", and registers all three with the module
 * timer. It then listens on the mode and applies the current value once, so the converter starts
 * in the matching mode.
 */
package lorviDex.channelstrip;

import lorviDex.dynamics2.LevelPanBase;
import lorviDex.channelmodule.ChannelModule;
import lorviDex.node.ModuleNode;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.settings.UnitConverter;

public final class ModeControl extends LevelPanBase implements ParameterListener {
   final Parameter<String> modeParam;
   /**
    * Shared with the level parameter as its converter; applyMode changes its mode in place rather
    * than replacing it.
    */
   final UnitConverter modeState;

   public ModeControl(ChannelModule module) {
      Parameter<Boolean> enabledParam = ((ModuleNode) module.node).factory.create(module.pathBuilder.dlyEnabledPath(), false);
      this.setOn(enabledParam);
      module.timer.register(enabledParam);
      this.modeState = new UnitConverter();
      Parameter<Float> levelParam = ((ModuleNode) module.node).factory.create(module.pathBuilder.busPath(), 0.0F, this.modeState);
      this.setLevel(levelParam);
      module.timer.register(levelParam);
      this.modeParam = ((ModuleNode) module.node).factory.create(module.pathBuilder.dlyModePath(), "MS");
      module.timer.register(this.modeParam);
      this.modeParam.addListener(this);
      // Must run after the level exists, because applyMode reads and writes levelParam.
      this.applyMode(this.modeParam.get());
   }

   // Keeps the level at the same normalized position when the unit mode changes
   private void applyMode(String newMode) {
      float currentGain = this.levelParam.get();
      // The normalized position is taken under the old mode, before the switch below changes it.
      float normalized = this.modeState.toNormalized(currentGain);
      // "M", "FT", "MS" and "SMP" select modes 0 to 3; any other string keeps the current mode, so
      // the level is written back from the same mode.
      if ("M".equals(newMode)) {
         this.modeState.setMode(0);
      } else if ("FT".equals(newMode)) {
         this.modeState.setMode(1);
      } else if ("MS".equals(newMode)) {
         this.modeState.setMode(2);
      } else if ("SMP".equals(newMode)) {
         this.modeState.setMode(3);
      }

      currentGain = this.modeState.fromNormalized(normalized);
      this.levelParam.set(currentGain, null);
   }

   @Override
   public final void dataChanged(Object oldValue, Object newValue) {
      this.applyMode((String)oldValue);
   }
}
