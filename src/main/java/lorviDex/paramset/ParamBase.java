package lorviDex.paramset;

import lorviDex.channel6.DataSource;
import lorviDex.levels.Renderer;
import lorviDex.param.Parameter;
import lorviDex.routing.RoutingSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The step levels of a mixer model's graphic-style setting, with the extra settings a model adds,
 * which strip it is selected on, and the step frequencies it starts from.
 */
public abstract class ParamBase extends Renderer {
    /** One level per step. */
    public Parameter<float[]> values;
    private final List<Parameter<?>> params = new ArrayList<>();

    /** Adds a setting shown with the levels. */
    protected final void addParam(Parameter<?> param) {
        params.add(param);
    }

    /** The settings added with {@link #addParam}, in order. */
    public final List<Parameter<?>> getParams() {
        return Collections.unmodifiableList(params);
    }

    /** Makes the strip at index of the model the selected one. */
    public abstract void select(int index, DataSource<?> model);

    /** The step frequencies for a console family's value contexts. */
    public abstract float[] defaults(RoutingSpec routingSpec);
}
