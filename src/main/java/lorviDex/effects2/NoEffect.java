/*
 * An empty effect. Its reset binds no parameters, and it is named None in the Misc category.
 */
package lorviDex.effects2;

public final class NoEffect extends EffectBase {
    protected NoEffect(EffectUnit module) {
        super(module);
    }

    @Override public final void reset() {}

    @Override public final String getName3() {
        return "None";
    }

    @Override public final String getCategory() {
        return "Misc";
    }
}
