/*
 * Holds the shared logic for numeric bindings. Subclasses supply readValue and writeValue on the
 * raw parameter; this class converts through the unit and applies the owner's inversion, and on
 * input it clamps, quantizes and writes. Until a unit is bound, reads give 0 or false and writes
 * and steps do nothing.
 */
package lorviDex.binding2;

import lorviDex.channel5.SettingBase;
import lorviDex.math.Floats;

public abstract class NumberBinding<T extends Number> extends BoundParam<T> {
    public NumberBinding(SettingBase owner) {
        super(owner);
    }

    protected abstract float readValue();

    protected abstract void writeValue(float value, Object source);

    @Override
    public final float getValue() {
        if (this.unit == null) {
            return 0.0F;
        } else {
            // The raw value goes through unit.fromValue and is then mirrored for inversion, so
            // 0.25 becomes 0.75.
            float v = this.unit.fromValue(this.readValue());
            return this.owner.isInverted() ? 1.0F - v : v;
        }
    }

    @Override
    public final float getNormalized() {
        if (this.unit == null) {
            return 0.0F;
        } else {
            // Returns the raw read value, without the unit conversion or inversion that getValue
            // applies.
            return this.readValue();
        }
    }

    @Override
    public boolean isOn() {
        // Maps the already inverted value back with toValue and compares the result with 0.5.
        return this.unit != null && this.unit.toValue(this.getValue()) > 0.5F;
    }

    @Override
    public boolean applyBool(boolean on, Object source) {
        return false;
    }

    @Override
    public final void applyFloat(float value, Object source) {
        if (this.unit != null) {
            // The steps mirror getValue: inversion is undone first, then the value is clamped,
            // then it passes through toValue and quantize.
            if (this.owner.isInverted()) {
                value = 1.0F - value;
            }

            value = Floats.clamp(value);
            value = this.unit.toValue(value);
            value = this.unit.quantize(value);
            this.writeValue(value, source);
        }
    }

    @Override
    public final void applyNormalized(float value, Object source) {
        if (this.unit != null) {
            // Writes the value as given, with no inversion, clamping or quantizing.
            this.writeValue(value, source);
        }
    }

    // units without steps get a minimum increment so a step always moves the value
    @Override
    public final void step(int dir) {
        if (this.unit != null) {
            // With minStep 0 and no choices, each step moves 0.005, so dir -1 lowers the normalized
            // value by 0.005.
            float r = this.getValue() + (float) dir * (this.unit.getChoices() == null ? Math.max(this.unit.minStep, 0.005F) : this.unit.minStep);
            this.applyFloat(r, this);
        }
    }
}
