/*
 * A MonoDelay under its own name, with the same three bound controls and the same link flag.
 */
package lorviDex.effects2;

public final class TapeEchoDelay extends MonoDelay {
    protected TapeEchoDelay(EffectUnit module) {
        super(module);
    }

    @Override public final String getName3() {
        return "Tape Echo Delay";
    }
}
