/*
 * Tap delay preset whose reset binds ten parameters to slots 0 through 9 of the block: low and
 * high cut, feedback filter frequency and slope, scatter, link tap, left and right time, feedback
 * and width. The nested parameter classes set the ranges, names and display text for the filters,
 * the feedback slope and the two delay times.
 */
package lorviDex.reverb;

import lorviDex.fx2.FxBlock;
import lorviDex.fx2.FxSlot;
import lorviDex.id.FrequencyRangeBase;
import lorviDex.params.LogRangeParam;
import lorviDex.params.MappedRangeParam;
import lorviDex.params.SteppedParam;
import lorviDex.format.Format;

public final class DelayPreset extends TapDelayPage<FxBlock> {

   public DelayPreset(FxSlot slot) {
      super(slot);
   }

   @Override
   public final void reset() {
      addParam("lc", block.slots[0].create(new LowcutParam()));
      addParam("hi", block.slots[1].create(new HighcutParam()));
      addParam("fbF", block.slots[2].create(new FeedbackFreqParam()));
      addParam("fbS", block.slots[3].create(new FeedbackSlopeParam()));
      // Registration order is not slot order: link tap on slot 6 comes before the left time on
      // slot 5, and the right time uses slot 7.
      addParam("sc", block.slots[4].createLinked("Scatter"));
      addParam("lt", block.slots[6].createLinked("Link Tap"));
      addParam("tl", block.slots[5].create(new DelayTimeParam("L")));
      addParam("tr", block.slots[7].create(new DelayTimeParam("R")));
      addParam("fbk", block.slots[8].createNamed("Feedback"));
      addParam("w", block.slots[9].createNamed("Width"));
   }

   public static final class LowcutParam extends FrequencyRangeBase {
      public LowcutParam() {
         // Cut frequency runs from 20 to 8000.
         super(20, 8000);
      }

      @Override
      public final String getName() {
         return "Lowcut";
      }
   }

   public static final class HighcutParam extends FrequencyRangeBase {
      public HighcutParam() {
         // Cut frequency runs from 400 to 20000.
         super(400, 20000);
      }

      @Override
      public final String getName() {
         return "Highcut";
      }
   }

   public static final class FeedbackFreqParam extends FrequencyRangeBase {
      public FeedbackFreqParam() {
         super(1000, 20000);
      }

      @Override
      public final String getName() {
         return "FB Freq";
      }
   }

   public static final class FeedbackSlopeParam extends SteppedParam {
      public FeedbackSlopeParam() {
         // Slope runs from 1 to 10 in whole steps.
         super(1, 10, 1, 0, "");
      }

      @Override
      public final String getName() {
         return "FB Slope";
      }

      @Override
      public final String formatDisplay(float value) {
         // Goes through the short form, so no unit is shown. A value of 3 appears as "3".
         return formatDisplayShort(value);
      }

      @Override
      public final String formatDisplayShort(float value) {
         // Shows the mapped value with no decimals and no unit. formatDisplay relies on this form
         // too.
         return Format.format(toValue(value), 0, false);
      }
   }

   public static final class DelayTimeParam extends MappedRangeParam {

      private final String label;

      public DelayTimeParam(String label) {
         // Time runs from 5 to 1360 on a log scale, with both ends converted through
         // LogRangeParam.toLogScale.
         super(5, 1360, LogRangeParam.toLogScale(5d), LogRangeParam.toLogScale(1360d), 0.00073800737F);
         this.label = label;
      }

      @Override
      public final String getName() {
         // The label tells the channels apart: "L" gives "Time L".
         return "Time " + label;
      }

      @Override
      public final String formatDisplay(float value) {
         // Adds the unit to the short form, so a time of 250 shows "250 ms".
         return formatDisplayShort(value) + " ms";
      }

      @Override
      public final String formatDisplayShort(float value) {
         return Format.format(toValue(value), 0, false);
      }

      @Override
      public final boolean isTimeParam() {
         return true;
      }
   }
}
