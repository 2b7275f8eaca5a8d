/*
 * A shared binding that does nothing. Every read gives zero, false or empty text, and every write,
 * step or unbind is ignored, so whoever holds INSTANCE needs no null checks.
 */
package lorviDex.binding2;

import lorviDex.convert.Context;

public final class NullBinding extends BindingBase {
    /**
     * This is the only instance, because the constructor is private.
     */
    public static final NullBinding INSTANCE = new NullBinding();

    private NullBinding() {
    }

    @Override
    public final Context getUnit() {
        return null;
    }

    @Override
    public final void unbind() {
    }

    /**
     * Overrides the base getText, so no unit or object lookup happens.
     */
    @Override
    public final String getText() {
        return "";
    }

    @Override
    public final float getValue() {
        return 0.0F;
    }

    @Override
    public final float getNormalized() {
        return 0.0F;
    }

    @Override
    public final boolean isOn() {
        return false;
    }

    @Override
    public final void step(int dir) {
    }

    @Override
    public final boolean applyBool(boolean on, Object source) {
        return false;
    }

    @Override
    public final void applyFloat(float value, Object source) {
    }

    @Override
    public final void applyNormalized(float value, Object source) {
    }
}
