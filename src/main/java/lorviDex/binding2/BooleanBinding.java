/*
 * Binds a BaseParam to a Boolean parameter and exposes it as 1 or 0. The owner's inversion is
 * applied on both read and write, so a value written and then read back matches.
 */
package lorviDex.binding2;

import lorviDex.param.BaseParam;

public final class BooleanBinding extends BoundParam<Boolean> {
    public BooleanBinding(BaseParam owner) {
        super(owner);
    }

    @Override
    public final String getText() {
        return onOff(this.isOn());
    }

    @Override
    public final float getValue() {
        return this.isOn() ? 1.0F : 0.0F;
    }

    @Override
    public final float getNormalized() {
        return this.getValue();
    }

    @Override
    public final boolean isOn() {
        // When unbound this is false whatever the inversion. When bound, inversion flips the
        // stored state, so a stored true with inversion set reads as off.
        return this.source != null && this.owner.isInverted() ^ this.source.get();
    }

    @Override
    public final boolean applyBool(boolean on, Object source) {
        // Writes are dropped while the owner is disabled or no source is bound. The method returns
        // false in every case.
        if (this.owner.isEnabled() && this.source != null) {
            if (this.owner.isInverted()) {
                on = !on;
            }

            this.source.set(Boolean.valueOf(on), source);
        }

        return false;
    }

    @Override
    public final void applyFloat(float value, Object source) {
        if (this.owner.isEnabled() && this.source != null) {
            // Only values strictly above 0.5 are on, so 0.5 is off. Inversion is applied
            // here as on read.
            this.source.set(Boolean.valueOf(this.owner.isInverted() ^ (value > 0.5F)), source);
        }

    }

    @Override
    public final void applyNormalized(float value, Object source) {
        this.applyFloat(value, source);
    }

    @Override
    public final void step(int dir) {
    }
}
