/*
 * Builds a ChoiceControl for a labelled float setting; the source always comes from the parent
 * with a null context, and only the control receives the caller's context.
 */
package lorviDex.param2;

import lorviDex.convert.Context;
import lorviDex.control.ChoiceControl;
import lorviDex.parameter.ParameterFactory;
import lorviDex.param.Parameter;
import lorviDex.control.ControlRegistry;

final public class FloatParam extends ParameterFactory {

    public FloatParam(final ControlRegistry reg, final String label, final Float value) {
        super(reg, label,value);
    }

    @Override
    public final Parameter<Integer> createParameter(final Context type) {
        return new ChoiceControl(super.source((Context) null), type);
    }

}
