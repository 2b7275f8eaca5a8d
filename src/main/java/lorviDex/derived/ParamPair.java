package lorviDex.derived;

import lorviDex.param.Parameter;

/**
 * Two parameters of one value: the console reports it in the first and takes changes in the
 * second.
 */
public class ParamPair<T> {
    public final Parameter<T> status;
    public final Parameter<T> control;

    public ParamPair(Parameter<T> status, Parameter<T> control) {
        this.status = status;
        this.control = control;
    }
}
