/*
 * A StereoDelay under its own name, with no behaviour of its own.
 */
package lorviDex.effects2;

public final class MultitapDelay extends StereoDelay {
    protected MultitapDelay(EffectUnit module) {
        super(module);
    }

    @Override public final String getName3() {
        return "Multitap Delay";
    }
}
