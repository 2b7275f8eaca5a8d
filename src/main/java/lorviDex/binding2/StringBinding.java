/*
 * Binds a non-numeric parameter. Its text is the source object's toString reached through
 * getObject, every numeric read gives 0 or false, inputs are ignored, and changes are passed on to
 * the owner.
 */
package lorviDex.binding2;

import lorviDex.channel5.SettingBase;

public final class StringBinding extends BoundParam {
    public StringBinding(SettingBase owner) {
        super(owner);
    }

    @Override
    public final Object getObject() {
        // Needs a bound source, because it reads it directly.
        return this.source.get();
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
    public final boolean applyBool(boolean on, Object source) {
        return false;
    }

    @Override
    public final void applyFloat(float value, Object source) {
    }

    @Override
    public final void applyNormalized(float value, Object source) {
    }

    @Override
    public final void step(int dir) {
    }

    @Override
    public final void dataChanged(Object data, final Object source) {
        // Unlike BoundParam, this sends only the changed notice, not the value notice, and has no
        // re-entry guard.
        this.owner.dispatch(false, true, source, 0);
    }
}
