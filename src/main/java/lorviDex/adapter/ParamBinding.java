package lorviDex.adapter;

import lorviDex.convert.Context;
import lorviDex.param.Parameter;

/**
 * A value shown through an integer parameter of the console: subclasses work out the shown value
 * in readValue and store a chosen one in writeValue, and give the choices in getSourceMenu. The
 * wrapped parameter is followed between onStart and onStop, that is while this one has listeners.
 */
public abstract class ParamBinding extends ParameterAdapter<Integer, Object> {

    public ParamBinding(Parameter<Integer> wrapped) {
        super(wrapped);
    }

    /** The shown value; the wrapped value unless overridden. */
    public Object readValue() {
        return wrapped.getValue();
    }

    /** Stores a shown value; as the wrapped value unless overridden. */
    public void writeValue(Object value, Object source) {
        wrapped.setValue((Integer) value, source);
    }

    /** The choices of the shown value; those of the wrapped parameter unless overridden. */
    public Context getSourceMenu() {
        return wrapped.getContext();
    }

    /** Starts following the parameters the shown value is worked out from. */
    public void onStart() {
        wrapped.addListener(this);
    }

    /** Stops following them. */
    public void onStop() {
        wrapped.removeListener(this);
    }

    @Override
    public Object convertFrom(Integer value) {
        return readValue();
    }

    @Override
    public Object getValue() {
        return readValue();
    }

    @Override
    public void setValue(Object value, Object source) {
        writeValue(value, source);
    }

    @Override
    public void changeValue(Object value, Object source) {
        writeValue(value, source);
    }

    @Override
    public Context getContext() {
        return getSourceMenu();
    }

    @Override
    public void attach() {
        onStart();
    }

    @Override
    public void detach() {
        onStop();
    }
}
