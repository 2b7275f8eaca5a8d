/*
 * Connects a BaseParam owner to a Parameter source. bind stores the source and its context and
 * registers as a listener, unbind undoes all three, and each data change from the source is
 * forwarded to the owner's dispatch.
 */
package lorviDex.binding2;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.param.BaseParam;
import lorviDex.convert.Context;

public abstract class BoundParam<T> extends BindingBase implements ParameterListener<T> {
    protected final BaseParam owner;
    protected Parameter<T> source;
    protected Context unit;

    public BoundParam(BaseParam owner) {
        this.owner = owner;
    }

    /**
     * The source is dereferenced at once, so a null source throws. The listener stays registered
     * until unbind.
     */
    public void bind(Parameter<T> source) {
        this.source = source;
        this.unit = source.getContext();
        source.addListener(this);
    }

    @Override
    public void unbind() {
        if (this.source != null) {
            this.source.removeListener(this);
            this.source = null;
        }

        this.unit = null;
    }

    // guards against re-entrant notifications while dispatching
    private boolean updating = false;

    @Override
    public void dataChanged(T data, Object source) {
        // Fires both the value and the changed notices at index 0. A notice raised during that
        // dispatch is skipped rather than nested.
        if (!this.updating) {
            this.updating = true;
            this.owner.dispatch(true, true, source, 0);
            this.updating = false;
        }
    }

    @Override
    public final Context getUnit() {
        return this.unit;
    }
}
