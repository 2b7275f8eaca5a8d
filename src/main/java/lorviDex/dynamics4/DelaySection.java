/*
 * Delay page for any FxBlock that, on reset, binds ten parameters to slots 0–9 of the block: low
 * and high cut, feedback frequency and slope, scatter, link tap, left and right time, feedback
 * level and width. The right time is wrapped in a ConditionalValue that has link tap as its switch
 * and the left time as its alternate. DelayTimeParam names and formats the two time values in
 * whole milliseconds.
 */
package lorviDex.dynamics4;

import lorviDex.conditional.ConditionalValue;
import lorviDex.params.MappedRangeParam;
import lorviDex.dynamics5.StereoDelay;
import lorviDex.format.Format;
import lorviDex.fx2.FxBlock;
import lorviDex.param.Parameter;
import lorviDex.reverb.TapDelayPage;

public final class DelaySection<T extends FxBlock> extends TapDelayPage<T> {
    public DelaySection(T t) {
        super(t);
    }

    @Override
    public final void reset() {
        addParameter("lc", block.slots[0].create(new StereoDelay.LowcutParam()));
        addParameter("hi", block.slots[1].create(new StereoDelay.HighcutParam()));
        addParameter("fbF", block.slots[2].create(new StereoDelay.FeedbackFreqParam()));
        addParameter("fbS", block.slots[3].create(new StereoDelay.FeedbackSlopeParam()));
        addParameter("sc", block.slots[4].createToggle("Scatter"));
        // Link tap is created before the time values because the right time's alternate refers to
        // it.
        Parameter linkTap = block.slots[6].createToggle("Link tap");
        addParameter("lt", linkTap);
        // Slot order differs from registration order here: slot 5 is the left time, slot 6 link
        // tap and slot 7 the right time.
        Parameter leftTimeParam = block.slots[5].create(new DelayTimeParam("L"));
        ConditionalValue leftTime = new ConditionalValue<>(leftTimeParam);
        addParameter("tl", leftTime);
        // Only the right time gets an alternate; the left time wrapper has none and always shows
        // its own slot.
        Parameter rightTimeParam = block.slots[7].create(new DelayTimeParam("R"));
        ConditionalValue rightTime = new ConditionalValue<>(rightTimeParam);
        // with link tap on, the right time follows the left one
        rightTime.setAlternate(linkTap, leftTime);
        addParameter("tr", rightTime);
        addParameter("fbk", block.slots[8].createLevel("Feedback"));
        addParameter("w", block.slots[9].createLevel("Width"));
    }

    public static final class DelayTimeParam extends MappedRangeParam {
        private final String label;

        DelayTimeParam(String str) {
            super(5.0, 1360.0, 22038, 36543, 0.00073800737F);
            this.label = str;
        }

        @Override
        public final String getName() {
            // The label passed in is "L" or "R", so the names read "Time L" and "Time R".
            return "Time " + this.label;
        }

        @Override
        public final String formatDisplay(float f) {
            // Adds " ms" to the short form, so the full text is the zero-decimal number followed
            // by the unit.
            return formatDisplayShort(f) + " ms";
        }

        @Override
        public final String formatDisplayShort(float f) {
            return Format.format(toDisplay(f), 0, false);
        }

        @Override
        public final boolean isTimeParam() {
            return true;
        }
    }
}
