/*
 * A number binding for an Integer parameter. Writes truncate toward zero through the int cast, so
 * 2.9 is stored as 2 and -2.9 as -2.
 */
package lorviDex.binding2;

import lorviDex.channel5.SettingBase;

public final class IntBinding extends NumberBinding<Integer> {
    public IntBinding(SettingBase owner) {
        super(owner);
    }

    @Override
    protected final float readValue() {
        return (float) this.source.get().intValue();
    }

    @Override
    protected final void writeValue(float value, Object source) {
        this.source.set(Integer.valueOf((int) value), source);
    }
}
