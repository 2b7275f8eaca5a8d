/*
 * Describes how a parameter's value can be set: its type name and, when it has a context, either
 * its enum choices or its display range, step, unit and tap flag.
 */
package org.dranevik.ms.api.web.dto.console;

import lorviDex.param.Parameter;
import lorviDex.convert.Context;
import lorviDex.choice.Choice;
import lorviDex.dson.DsonKey;

public class ValueDefinition {

    @DsonKey
    public String type;

    @DsonKey
    public String unit;

    @DsonKey
    public float min;

    @DsonKey
    public float max;

    @DsonKey
    public float delta;

    @DsonKey
    public EnumDef[] enums;

    @DsonKey
    public boolean tap;

    public ValueDefinition() {
    }

    public ValueDefinition(Parameter<?> parameter) {
        Context context = parameter.getContext();
        // The type is the value's class name in lower case, for example "float" for a Float value.
        type = parameter.getValue().getClass().getSimpleName().toLowerCase();

        // Without a context only the type is filled in.
        if (context == null) {
            return;
        }

        // Enum parameters keep min, max, delta, unit and tap at their defaults.
        if (context.getChoices() != null) {
            type = "enum";
            Choice[] choices = context.getChoices();

            this.enums = new EnumDef[choices.length];
            for (int i = 0; i < choices.length; i++) {
                this.enums[i] = new EnumDef(choices[i]);
            }
            return;
        }

        // min and max are the display values at the normalized ends 0 and 1.
        this.min = context.toDisplay(0.0f);
        this.max = context.toDisplay(1.0f);
        // The step is scaled to the display range; for a range of -90 to 10 and minStep 0.01,
        // delta is 0.01 × 100 = 1.
        this.delta = context.minStep * (this.max - this.min);
        this.unit = context.getUnit();
        this.tap = context.isTap();
    }

}
