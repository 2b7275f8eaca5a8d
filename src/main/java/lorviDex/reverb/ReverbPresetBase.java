/*
 * Shared reverb layout. reset binds filter, predelay, decay, HF decay and slope, echo, diffusion,
 * modulation, LF, color and level parameters to slots 0 to 5 and 10 to 23, and stores each in a
 * field inherited from ReverbPage. Slots 6 to 9 are left for subclasses. The nested classes set
 * the ranges, names and display text, and createDecayParam is the hook that lets a subclass change
 * only the decay range.
 */
package lorviDex.reverb;

import lorviDex.convert.Context;
import lorviDex.fx2.FxBlock;
import lorviDex.id.FrequencyRangeBase;
import lorviDex.params.LabeledParam;
import lorviDex.params.LogRangeParam;
import lorviDex.params.SteppedParam;
import lorviDex.format.Format;

public abstract class ReverbPresetBase extends ReverbPage {

   protected ReverbPresetBase(FxBlock block) {
      super(block);
   }

   @Override
   public void reset() {
      // The inherited fields are filled by position rather than by name: dryLevel holds the LF
      // cut, wetLevel the HF cut, roomSize the predelay, and so on.
      dryLevel = slot.slots[0].create(new LfCutParam());
      addParam("lc", dryLevel);
      wetLevel = slot.slots[1].create(new HfCutParam());
      addParam("hi", wetLevel);
      roomSize = slot.slots[2].create(new PredelayParam());
      addParam("pDly", roomSize);
      // The default decay is a log range from 100 to 10000. Emt250Preset overrides this to 400
      // through 4500.
      damping = slot.slots[3].create(createDecayParam());
      addParam("decay", damping);
      // Anonymous subclasses keep the HF cut range of 2000 to 20000 and the HF slope stepping, and
      // change only the name.
      density = slot.slots[4].create(new HfCutParam() {
         @Override
         public final String getName() {
            return "HF decay";
         }
      });
      addParam("hfDecay", density);
      spread = slot.slots[5].create(new HfSlopeParam() {
         @Override
         public final String getName() {
            return "HF slope";
         }
      });
      addParam("hfSlope", spread);

      // Echo times run from 20 to 170 ms in steps of 1, and echo levels run from -40 to 0 in steps
      // of 0.1.
      echo1 = slot.slots[10].create(new EchoTimeParam("Echo 1"));
      addParam("echo1", echo1);
      echo2 = slot.slots[11].create(new EchoLevelParam("Echo 1 Level"));
      addParam("echo1Level", echo2);
      echo3 = slot.slots[12].create(new EchoTimeParam("Echo 2"));
      addParam("echo2", echo3);
      echo4 = slot.slots[13].create(new EchoLevelParam("Echo 2 Level"));
      addParam("echo2Level", echo4);
      decay1 = slot.slots[14].create(new DiffusionParam("Body Diffusion"));
      addParam("bodyDiffusion", decay1);
      decay2 = slot.slots[15].create(new DiffusionParam("Tail Diffusion"));
      addParam("tailDiffusion", decay2);
      decay3 = slot.slots[16].createNamed("Mod Depth");
      addParam("modDepth", decay3);
      decay4 = slot.slots[17].createNamed("Mod Speed");
      addParam("modSpeed", decay4);
      // LF Decay and Color share the same range, -10 to 5 in 0.1 steps.
      decay5 = slot.slots[18].create("LF Decay", -10, 5, 0.1f, false, "", 1, 0);
      addParam("lfDecay", decay5);
      decay6 = slot.slots[19].create(new LfXOverParam());
      addParam("lfXOver", decay6);
      decay7 = slot.slots[20].create("Color", -10, 5, 0.1f, false, "", 1, 0);
      addParam("color", decay7);
      decay8 = slot.slots[21].create(new ColorFreqParam());
      addParam("colorFreq", decay8);
      level1 = slot.slots[22].create(new EchoLevelParam("Refl. Level"));
      addParam("refLevel", level1);
      level2 = slot.slots[23].create(new EchoLevelParam("Decay Level"));
      addParam("decayLevel", level2);
   }

   public static final class LfCutParam extends FrequencyRangeBase {
      public LfCutParam() {
         super(20, 400);
      }

      @Override
      public final String getName() {
         return "LF Cut";
      }

      @Override
      public final String formatDisplay(float value) {
         float freq;
         // the lowest position switches the filter off
         if ((freq = toValue(value)) == 20) {
            return "Off";
         }
         else if (freq < 1000) {
            return Format.format(toValue(value), 0, false) + " Hz";
         }
         else {
            return Format.format(toValue(value) / 1000, 2, false) + " kHz";
         }
      }
   }

   static final class EchoLevelParam extends LabeledParam {
      public EchoLevelParam(String label) {
         super(label, -40, 0, 0.1f, 1);
      }

      @Override
      public final String formatDisplay(float value) {
         // The test is on the raw value before any mapping, so only an exact raw 0 shows "Off".
         // Every other value uses the labelled format.
         if (value == 0) {
            return "Off";
         }
         else {
            return super.formatDisplay(value);
         }
      }
   }

   static final class EchoTimeParam extends SteppedParam {
      public EchoTimeParam(String label) {
         super(20, 170, 1, 0, " ms");
         // Sets the label field inherited from SteppedParam, which supplies the name because no
         // getName override is given here.
         this.label = label;
      }
   }

   protected static final class DiffusionParam extends SteppedParam {
      public DiffusionParam(String label) {
         // Diffusion runs from 0 to 20 in 0.5 steps. The class is protected so HallPreset can
         // reuse it for its own controls.
         super(0, 20, 0.5f, 0, "");
         this.label = label;
      }
   }

   protected Context createDecayParam() {
      return new LogRangeParam(100, 10000, "Decay");
   }

   public static class HfCutParam extends FrequencyRangeBase {
      public HfCutParam() {
         super(2000, 20000);
      }

      @Override
      public String getName() {
         return "HF Cut";
      }
   }

   /**
    * Abstract with no getName, so each use must subclass it to supply a name, as reset does. Slope
    * runs from 1 to 10 in 0.1 steps.
    */
   public abstract static class HfSlopeParam extends SteppedParam {
      public HfSlopeParam() {
         super(1.0f, 10.0f, 0.1f, 1, "");
      }
   }

   public static final class LfXOverParam extends FrequencyRangeBase {
      public LfXOverParam() {
         super(20, 1000);
      }

      @Override
      public final String getName() {
         return "LF XOver";
      }
   }

   public static final class ColorFreqParam extends FrequencyRangeBase {
      public ColorFreqParam() {
         super(500, 15000);
      }

      @Override
      public final String getName() {
         return "Color Freq";
      }
   }

   public static final class PredelayParam extends SteppedParam {
      public PredelayParam() {
         // Predelay runs from 0 to 170 ms in steps of 1.
         super(0, 170, 1, 0, " ms");
      }

      @Override
      public final String getName() {
         return "Predelay";
      }
   }
}
