/*
 * A number binding that reads and writes a Float parameter directly and fills a "[bpm]"
 * placeholder in decorate.
 */
package lorviDex.binding2;

import lorviDex.channel5.SettingBase;
import lorviDex.math.RoundingUtil;
import lorviDex.format.Format;
import lorviDex.convert.Context;

public class FloatBinding extends NumberBinding<Float> {
    public FloatBinding(SettingBase owner) {
        super(owner);
    }

    @Override
    public final String decorate(String s) {
        s = super.decorate(s);
        Context unit = this.unit;
        // The replacement is the unit's toBpm of the current value, rounded through RoundingUtil
        // with 4 and formatted by Format.format with 0 and false. Without a unit the placeholder
        // is left as is.
        if (s.contains("[bpm]") && unit != null) {
            s = s.replace("[bpm]", Format.format(RoundingUtil.round(unit.toBpm(this.source.get().floatValue()), 4), 0, false));
        }

        return s;
    }

    @Override
    protected final float readValue() {
        return this.source.get().floatValue();
    }

    @Override
    protected final void writeValue(float value, Object source) {
        this.source.set(Float.valueOf(value), source);
    }
}
