/*
 * Holds the tilt section of a dynamics device and swaps the device's bones to match the selected
 * model. For model ids 0 to 3, selectModel keeps the low-cut and high-cut nodes first and then
 * appends tools. Model 0 gets a tilt tool, 1 gets a low and a high gain tool, 2 gets a frequency
 * tool and 3 gets a frequency tool with Q; afterwards the device propagates itself. The tools read
 * the processor's on flag, model and two band factories, so TiltBuilder must set these before any
 * model is selected.
 */
package lorviDex.channelstrip;

import lorviDex.binding3.BindingFactory;
import lorviDex.convert.Context;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.device.Ref;
import lorviDex.audio.Sink;
import lorviDex.band.Viewport;
import lorviDex.band.BandController;
import lorviDex.band.BandOwner;
import lorviDex.band.Bone;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.menu.ModelNode;
import lorviDex.ranges.FloatRange;

public final class TiltProcessor extends ModelNode implements ParameterListener {
   private final DynamicsDevice container;
   Parameter<Boolean> onParam;
   Parameter<Integer> modelParam;
   public BindingFactory[] bands;
   Bone tiltNode;
   Bone boostNode;

   public TiltProcessor(DynamicsDevice device) {
      this.container = device;
   }

   /**
    * Ids outside 0 to 3 leave the bones as they are; modelId must not be null, because it is
    * unboxed for each comparison.
    */
   public final void selectModel(Integer modelId) {
      if (modelId == 0) {
         Bone tool = new TiltProcessor.TiltTool(this);
         this.container.setBones(new Bone[]{this.tiltNode, this.boostNode, tool});
         this.container.propagateSelf();
      } else if (modelId == 1) {
         Bone lowGain = new TiltProcessor.GainTool(this, false);
         Bone highGain = new TiltProcessor.GainTool(this, true);
         this.container.setBones(new Bone[]{this.tiltNode, this.boostNode, lowGain, highGain});
         this.container.propagateSelf();
      } else if (modelId == 2) {
         Bone lowPassTool = new TiltProcessor.FreqTool(this, false);
         this.container.setBones(new Bone[]{this.tiltNode, this.boostNode, lowPassTool});
         this.container.propagateSelf();
      } else if (modelId == 3) {
         Bone notchTool = new TiltProcessor.FreqTool(this, true);
         this.container.setBones(new Bone[]{this.tiltNode, this.boostNode, notchTool});
         this.container.propagateSelf();
      }
   }

   @Override
   public final void dataChanged(Object oldValue, Object newValue) {
      this.selectModel((Integer)oldValue);
   }

   /**
    * Takes a "Freq" parameter from band 0 and, in notch mode, also a "Q" parameter from band 1; it
    * binds the shared on flag as its enabled parameter.
    */
   static final class FreqTool extends TiltProcessor.ToolBase {
      public FreqTool(TiltProcessor module, boolean notch) {
         super(module, true);
         this.setFreqParam(module.bands[0].createFloatParameter("Freq", 100.0F, 10000.0F, 200.0F, true, " Hz", 0, 0.5F));
         if (notch) {
            this.setQParam(module.bands[1].createFloatParameter("Q", 0.5F, 5.0F, 50.0F, true, "", 1, 0.5F));
         }
      }

      @Override
      public final boolean processBlock(Sink filter, float[] buffer, Bone bone, int order, boolean bypass) {
         return this.getEnabled().get();
      }

      @Override
      public final float getHandleY(Viewport curveSupplier, Bone bone, int sampleRate) {
         return 0.0F;
      }

      @Override
      public final float getHandleX(Viewport curveSupplier, Bone bone, int sampleRate) {
         // The x position converts the frequency to base units and back to display units, then
         // maps it on the viewport's frequency axis; the y position is fixed at 0.
         Parameter<Float> freqParameter = bone.getFrequency();
         Context freqConverter = freqParameter.getContext();
         float standardFreq = freqConverter.toBase(freqParameter.get());
         float freq = freqConverter.toDisplay(standardFreq);
         return curveSupplier.getFrequencyAxis().map(freq);
      }
   }

   /**
    * Maximizer tool: the low tool uses band 0 and shelves at 150 Hz, and the high tool uses band 1
    * and shelves at 3500 Hz. Only the low tool binds the on flag as enabled, but both return that
    * flag from processBlock.
    */
   static final class GainTool extends TiltProcessor.ToolBase {
      private final boolean high;
      private final Parameter<Boolean> onParam;

      public GainTool(TiltProcessor module, boolean highGain) {
         super(module, !highGain);
         this.onParam = module.onParam;
         this.high = highGain;
         // The range displays stored values times 100, so a stored 0.05 shows as 5 and an entered
         // 5 is stored as 0.05.
         FloatRange gainRange = new FloatRange(0.0F, 11.0F, 0.25F, " dB", 2, "Gain", 0.5F) {
            @Override
            public final float toDisplay(float value) {
               return value * 100.0F;
            }

            @Override
            public final float fromDisplay(float value) {
               return value / 100.0F;
            }
         };
         this.setGainParam(module.bands[highGain ? 1 : 0].create(gainRange));
      }

      /**
       * The shelf writes into the buffer in place, using the gain in display units.
       */
      @Override
      public final boolean processBlock(Sink filter, float[] buffer, Bone bone, int order, boolean bypass) {
         Parameter<Float> levelParameter = bone.getGain();
         Context levelConverter = levelParameter.getContext();
         float standardGain = levelConverter.toBase(levelParameter.get());
         float gain = levelConverter.toDisplay(standardGain);
         if (this.high) {
            filter.highShelf(3500.0F, gain, 0.6F, buffer);
         } else {
            filter.lowShelf(150.0F, gain, 0.6F, buffer);
         }

         return this.onParam.get();
      }

      @Override
      public final float getHandleX(Viewport curveSupplier, Bone bone, int sampleRate) {
         return this.high ? 1.0F : 0.0F;
      }
   }

   /**
    * Tilt model tool, with a "Tilt" gain taken from band 0 and its handle pinned at x 0.
    */
   public static final class TiltTool extends TiltProcessor.ToolBase {
      public TiltTool(TiltProcessor module) {
         super(module, true);
         this.setGainParam(module.bands[0].createFloatParameter("Tilt", -6.0F, 6.0F, 0.25F, false, " dB", 2, 0.5F));
      }

      @Override
      public final boolean processBlock(Sink filter, float[] buffer, Bone bone, int order, boolean bypass) {
         Parameter<Float> levelParameter = bone.getGain();
         Context levelConverter = levelParameter.getContext();
         float standardGain = levelConverter.toBase(levelParameter.get());
         float gainOffset = levelConverter.toDisplay(standardGain);
         // Low shelf gets the gain, high shelf the inverted gain; both are summed
         float[] lowOutput = new float[buffer.length];
         filter.lowShelf(150.0F, gainOffset, 0.6F, lowOutput);
         filter.highShelf(3500.0F, -gainOffset, 0.6F, buffer);

         // lowOutput has the same length as buffer, so the loop adds the low shelf into every
         // sample of the high-shelved buffer.
         for (int i = 0; i < lowOutput.length; i++) {
            buffer[i] = buffer[i] + lowOutput[i];
         }

         // A missing enabled parameter counts as on.
         Parameter<Boolean> enabledParam = this.getEnabled();
         return enabledParam == null ? true : enabledParam.get();
      }

      @Override
      public final float getHandleX(Viewport curveSupplier, Bone bone, int sampleRate) {
         return 0.0F;
      }
   }

   /**
    * Shared base for the tools. It sets the processor's on flag as enabled only when asked, always
    * sets the model, offers itself as its only bone and reads enabled, frequency, gain, type and Q
    * through its own param lookups.
    */
   abstract static class ToolBase
      extends ModelNode
      implements Bone,
      BandController,
      BandOwner.Holder {
      public ToolBase(TiltProcessor module, boolean useEnabled) {
         if (useEnabled) {
            this.setEnabledParam(module.onParam);
         }

         this.setModelParam(module.modelParam);
      }

      @Override
      public Bone[] asBones() {
         return new Bone[]{this};
      }

      @Override
      public Parameter<Boolean> getEnabled() {
         return this.param(Ref.ENABLED);
      }

      @Override
      public Parameter<Float> getFrequency() {
         return this.param(Ref.FREQ);
      }

      @Override
      public Parameter<Float> getGain() {
         return this.param(Ref.LEVEL);
      }

      @Override
      public Parameter<Integer> getType() {
         return this.param(Ref.TYPE);
      }

      @Override
      public Parameter<Float> getQ() {
         return this.param(Ref.Q);
      }

      @Override
      public float getHandleY(Viewport curveSupplier, Bone bone, int sampleRate) {
         // The y position is the gain in display units mapped on the level axis and then flipped
         // by subtracting the result from 1.
         Parameter<Float> levelParameter = bone.getGain();
         Context levelConverter = levelParameter.getContext();
         float standardGain = levelConverter.toBase(levelParameter.get());
         float gain = levelConverter.toDisplay(standardGain);
         return 1.0F - curveSupplier.getLevelAxis().map(gain);
      }

      /**
       * Child and value changes are ignored by the tools.
       */
      @Override
      public void onChildChanged(Bone bone, int curve, Object owner) {
      }

      @Override
      public void notifyChanged(Object value) {
      }

      /**
       * Tools report filter type 0 unless a subclass overrides this.
       */
      @Override
      public int getFilterType(Bone bone, int sampleRate) {
         return 0;
      }

      @Override
      public String getLabel() {
         return "Tool";
      }

      @Override
      public String getShortName() {
         return "TL";
      }
   }
}
