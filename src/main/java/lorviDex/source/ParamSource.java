package lorviDex.source;

import lorviDex.param.Parameter;

/**
 * A strip node whose values depend on a model choice (for example the model of a filter or
 * dynamics section).
 */
public interface ParamSource {
    Parameter<Integer> getModelParam();
}
