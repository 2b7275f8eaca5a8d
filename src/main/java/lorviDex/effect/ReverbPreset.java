package lorviDex.effect;

import lorviDex.bounds.Bounds;
import lorviDex.freq.FreqRange;
import lorviDex.parameter.ParameterFactory;
import lorviDex.program.EffectProgram;
import lorviDex.taper.Tapers;

/**
 * The hall and plate reverbs of a program. Each takes a block of {@link #BLOCK} slots of the
 * program's table; this one, the "Small Hall", starts at slot 0. The variants differ in where
 * their block starts and in the ranges of pre delay, size and decay.
 */
public class ReverbPreset extends EffectBase {
    /** Slots one reverb block takes; the next variant's block starts that far on. */
    public static final int BLOCK = 13;

    public ReverbPreset(EffectProgram program) {
        super(program);
    }

    @Override
    public void reset() {
        addParamsAt(0);
    }

    /** Adds the reverb's parameters from the block that starts at the slot. */
    protected final void addParamsAt(int start) {
        final Bounds.Range time = timeRange();
        final Bounds.Range rate = rateRange();
        final Bounds.Range decay = decayRange();
        addParam("pDly", slot(start, Tapers.LINEAR)
                .createParam("Pre Dly", time.min, time.max, time.step, false, " ms", 0, 0.0f));
        addParam("size", slot(start + 1, Tapers.LINEAR)
                .createParam("Size", rate.min, rate.max, rate.step, false, "m", 0, 0.0f));
        addParam("midRt", slot(start + 2, Tapers.LOG)
                .createParam("Mid RT", decay.min, decay.max, decay.step, true, "", 1, 0.0f));
        addParam("shape", slot(start + 3, Tapers.LINEAR)
                .createParam("Shape", 1.0f, 64.0f, 1.0f, false, "", 0, 0.0f));
        addParam("spread", slot(start + 4, Tapers.LINEAR)
                .createParam("Spread", 1.0f, 99.0f, 1.0f, false, "", 0, 0.0f));
        addParam("rtHc", slot(start + 5, Tapers.LOG)
                .createScaledParam(new FreqRange("RT HC", 1000.0f, 20000.0f)));
        addParam("hi", slot(start + 6, Tapers.LOG)
                .createScaledParam(new FreqRange("High Cut", 1000.0f, 20000.0f)));
        addParam("diff", slot(start + 7, Tapers.LINEAR)
                .createParam("Diff", 1.0f, 99.0f, 1.0f, false, "", 0, 0.0f));
        addParam("erTime", slot(start + 8, Tapers.LINEAR)
                .createParam("ER Time", 1.0f, 150.0f, 1.0f, false, " ms", 0, 0.0f));
        addParam("erLevel", slot(start + 9, Tapers.LINEAR)
                .createParam("ER Level", 0.0f, 99.0f, 1.0f, false, "", 0, 0.0f));
    }

    private ParameterFactory slot(int slot, Tapers taper) {
        final ParameterFactory factory = slots[slot];
        factory.taper = taper;
        return factory;
    }

    @Override
    public String getName3() {
        return "Small Hall";
    }

    @Override
    public final String getCategory() {
        return "Reverb";
    }

    /** Range of the pre delay in ms. */
    public Bounds.Range timeRange() {
        return new Bounds.Range(0.0f, 100.0f, 1.0f);
    }

    /** Range of the room size in m. */
    public Bounds.Range rateRange() {
        return new Bounds.Range(6.0f, 16.0f, 2.0f);
    }

    /** Range of the mid-band decay time. */
    public Bounds.Range decayRange() {
        return new Bounds.Range(28.0f, 405.0f, 5.0f);
    }
}
