/*
 * Exposes a ParamValue that may have display text and a unit. getText formats through the unit
 * when getUnit returns one, and through getObject otherwise, so subclasses change the displayed
 * text by overriding only those hooks.
 */
package lorviDex.binding2;

import lorviDex.param.ParamValue;
import lorviDex.convert.Context;

public abstract class BindingBase implements ParamValue {
    public abstract void unbind();

    public Context getUnit() {
        return null;
    }

    /**
     * Never returns null: with no unit and a null object, or when the unit formats to null, the
     * result is "".
     */
    public String getText() {
        Context unit;
        if ((unit = this.getUnit()) == null) {
            Object obj;
            return (obj = this.getObject()) != null ? obj.toString() : "";
        } else {
            String text;
            return (text = unit.formatDisplay(this.getValue())) == null ? "" : text;
        }
    }

    public final String getUnitName() {
        Context unit;
        return (unit = this.getUnit()) == null ? "" : unit.getName();
    }

    public Object getObject() {
        return null;
    }

    public static String onOff(boolean on) {
        return on ? "On" : "Off";
    }

    public String decorate(String toReplace) {
        return toReplace;
    }
}
