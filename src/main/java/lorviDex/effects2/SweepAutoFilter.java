/*
 * A sweep filter that adds an automatic rate on slot 11 and a waveform on slot 12 after
 * SweepFilter's own reset.
 */
package lorviDex.effects2;

public final class SweepAutoFilter extends SweepFilter {
    protected SweepAutoFilter(EffectUnit module) {
        super(module);
    }

    @Override public final void reset() {
        super.reset();

        put("rate", module.params[11].floatParam("Rate", 0.02f, 10, 0.01f, false, " Hz", 1, 0));
        put("waveform", module.params[12].discreteParam(TremoloEffect.waveformChoices()));
    }

    @Override public final String getName3() {
        return "Sweep Filter Auto";
    }
}
