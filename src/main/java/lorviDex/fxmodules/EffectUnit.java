/*
 * Models one effect unit with 37 parameter slots and an fxAssist parameter, all registered with
 * the data source's control registry. It builds the effect page for a given type code.
 * programIndex holds the selected program, and changes to it are written to the FxPresets
 * ParamSink unless the data source is offline.
 */
package lorviDex.fxmodules;

import lorviDex.config.ParamSource;
import lorviDex.control.ControlRegistry;
import lorviDex.effects.EffectDescriptor;
import lorviDex.effects.EffectNode;
import lorviDex.fx2.FxBlock;
import lorviDex.reverb.MiscSection;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.presets3.FxPresets;
import lorviDex.presets3.ParamSink;
import lorviDex.channel6.DataSource;
import lorviDex.parameter.ParameterFactory;
import lorviDex.binding.SyncedValue;

import java.io.IOException;

public final class EffectUnit extends FxBlock {
   public final Parameter<Integer> fxAssist;

   public EffectUnit(EffectUnitGroup g, int index, DataSource<?> api, ParamSource config) {
      super(g, index, new ParameterFactory[37]);
      ControlRegistry cr = api.getRegistry();
      // fxAssist uses code 8208 and the slots use 8204, each combined with this unit's index; slot
      // i adds i as the third part.
      fxAssist = api.factory.create(config.key(8208, index, 0), 0);
      cr.register(fxAssist);

      for(int i = 0; i < slots.length; ++i) {
         ParameterFactory slot = new ParameterFactory(cr, config.key(8204, index, i), 0.0F);
         slots[i] = slot;
         cr.register(slot);
      }

      // Forwards value changes to the connected device unless the mixer is offline.
      programIndex = new SyncedValue<>(0, null, integer -> {
          // When offline, the value is only stored through set with a null second argument, and
          // nothing is sent to the device.
          if (api.isOffline()) {
              programIndex.set(integer, null);
              return;
          }

          ParamSink sink;
          // If no ParamSink is registered for FxPresets, the change is dropped quietly. A failing
          // write prints its IOException and is not retried.
          if ((sink = api.services.find(FxPresets.class, ParamSink.class)) == null) {
              return;
          }

          try {
              sink.setValue(index, integer.intValue());
          } catch (IOException ioe) {
              ioe.printStackTrace();
              return;
          }
      });
       programIndex.addListener((ParameterListener) this);
       // The listener is attached before the initial set to 0, so this unit is already listening
       // when that first value is applied.
       programIndex.set(Integer.valueOf(0), null);
   }

    @Override
    public final EffectNode getEffectAt(int slotType) {
        // Type codes 2 to 12 each map to one page class. Any other code, including 0, 1 and
        // negatives, yields a MiscSection.
        switch (slotType) {
            case 2:
                return new FlangerModule(this);
            case 3:
                return new ChorusModule(this);
            case 4:
                return new DoubleTrackerModule(this);
            case 5:
                return new PhaserModule(this);
            case 6:
                return new WahModule(this);
            case 7:
                return new EchoDelayModule(this);
            case 8:
                return new EasyReverbModule(this);
            case 9:
                return new EchoReverbModule(this);
            case 10:
                return new SpaceReverbModule(this);
            case 11:
                return new GateModule(this);
            case 12:
                return new DelayModule(this);
            default:
                return new MiscSection(this);
        }
    }

   @Override
   public final EffectDescriptor[] getDescriptors() {
      // Passes twelve type codes in this order: 0, then 2 through 12, with 1 left out. For
      // example, the second code, 10, is the SpaceReverbModule case above.
      return buildDescriptors(new int[]{0, 10, 8, 9, 7, 6, 11, 12, 4, 3, 2, 5});
   }
}
