package lorviDex.headphones;

import lorviDex.param.Parameter;

/**
 * The routing option of a console's headphone output: the switch that uses it as two additional
 * mixes.
 */
public final class HeadphoneRouting {

    public final Parameter<Boolean> parameter;

    public HeadphoneRouting(Parameter<Boolean> parameter) {
        this.parameter = parameter;
    }
}
