/*
 * Mixer settings whose channel count is the input width of the model's profile, taken once at
 * construction and also passed to the superclass.
 */
package lorviDex.meter4;

import lorviDex.mixer7.MixerSettings;
import lorviDex.model.MixerModel;
import lorviDex.control.ControlRegistry;

public final class LevelMeter extends MixerSettings {

   private final int index;

   public LevelMeter(ControlRegistry controls, MixerModel model) {
      super(controls, model, model.profile.input.width);
      index = model.profile.input.width;
   }

   @Override
   public int channelCount() {
      return index;
   }
}
