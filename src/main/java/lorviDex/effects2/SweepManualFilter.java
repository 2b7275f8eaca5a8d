/*
 * A sweep filter that adds a position control from 0 to 1 on slot 14 after SweepFilter's own
 * reset.
 */
package lorviDex.effects2;

public final class SweepManualFilter extends SweepFilter {
    protected SweepManualFilter(EffectUnit module) {
        super(module);
    }

    @Override public final void reset() {
        super.reset();

        put("position", module.params[14].floatParam("Position", 0, 1, 0.1f, false, "", 1, 0));
    }

    @Override public final String getName3() {
        return "Sweep Filter Manual";
    }
}
