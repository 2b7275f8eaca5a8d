package lorviDex.option;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.convert.Context;
import lorviDex.param.Parameter;

/**
 * One option of a control: a view of a console value in the control's own terms (for example a
 * channel number for a source id), with the choices it offers.
 */
public abstract class OptionBase extends ParameterAdapter<Integer, Object> {

    /** The console value the option stands for. */
    protected final Parameter<Integer> param;

    public OptionBase(Parameter<Integer> param) {
        super(param);
        this.param = param;
    }

    /** The choices of the option. */
    public abstract Context describe();

    @Override
    public Context getContext() {
        return describe();
    }

    @Override
    public Object convertFrom(Integer value) {
        return value;
    }
}
