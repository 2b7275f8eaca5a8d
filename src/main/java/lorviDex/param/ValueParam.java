/*
 * A parameter whose value comes from an optional BoundParam binding. Each value call is forwarded
 * to the binding, giving 0, false, empty text or a null unit while no binding is set.
 */
package lorviDex.param;

import lorviDex.binding2.BoundParam;
import lorviDex.context.Context;

public abstract class ValueParam<T> extends BaseParam {
    protected BoundParam<T> binding;

    public ValueParam(String key, Context host) {
        super(key, host);
    }

    @Override
    public final String getValueText() {
        return this.binding == null ? "" : this.binding.getText();
    }

    @Override
    public final void reset() {
        // Clears the active state first, which notifies listeners, and then unbinds. The binding
        // object stays set, so afterwards it reads as unbound.
        super.reset();
        if (this.binding != null) {
            this.binding.unbind();
        }
    }

    @Override
    public final lorviDex.convert.Context getUnit() {
        return this.binding == null ? null : this.binding.getUnit();
    }

    @Override
    public final float getValue() {
        return this.binding == null ? 0.0F : this.binding.getValue();
    }

    @Override
    public final boolean isOn() {
        return this.binding != null && this.binding.isOn();
    }

    @Override
    public final void step(int dir) {
        if (this.binding != null) {
            this.binding.step(dir);
        }
    }

    @Override
    protected final boolean applyRaw(boolean on, Object source) {
        if (this.binding != null) {
            // The binding's result is ignored, and this method always returns false.
            this.binding.applyBool(on, source);
        }

        return false;
    }

    @Override
    public final void applyFloat(float value, Object source) {
        if (this.binding != null) {
            this.binding.applyFloat(value, source);
        }
    }
}
