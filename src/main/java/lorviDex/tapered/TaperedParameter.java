package lorviDex.tapered;

import lorviDex.control.ControlRegistry;
import lorviDex.convert.Context;
import lorviDex.keys.Keyed;
import lorviDex.message.Message;
import lorviDex.options.Option;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.taper.Tapers;

/**
 * A console value together with how it goes on the wire (as a number or as text); everything else
 * is the wrapped value's, so it can be registered in its place.
 */
public class TaperedParameter<T> implements Parameter<T>, ControlRegistry.Sendable {
    private final Parameter<T> parameter;
    public final Tapers taper;

    public TaperedParameter(Parameter<T> parameter, Tapers taper) {
        this.parameter = parameter;
        this.taper = taper;
    }

    public final Parameter<T> getParameter() {
        return parameter;
    }

    public final Tapers getTaper() {
        return taper;
    }

    /** Whether the value goes to the console as text. */
    public final boolean isText() {
        return taper == Tapers.TEXT;
    }

    @Override
    public void setRegistry(ControlRegistry registry) {
        if (parameter instanceof ControlRegistry.Sendable) ((ControlRegistry.Sendable) parameter).setRegistry(registry);
    }

    @Override
    public T getValue() {
        return parameter.getValue();
    }

    @Override
    public void setValue(T value, Object source) {
        parameter.setValue(value, source);
    }

    @Override
    public void changeValue(T value, Object source) {
        parameter.changeValue(value, source);
    }

    @Override
    public void addListener(ParameterListener<T> listener) {
        parameter.addListener(listener);
    }

    @Override
    public void removeListener(ParameterListener<T> listener) {
        parameter.removeListener(listener);
    }

    @Override
    public void fireChanged(Object source) {
        parameter.fireChanged(source);
    }

    @Override
    public Context getContext() {
        return parameter.getContext();
    }

    @Override
    public Option[] getOptions() {
        return parameter.getOptions();
    }

    @Override
    public Keyed getKey() {
        return parameter.getKey();
    }

    @Override
    public void setKey(Keyed key) {
        parameter.setKey(key);
    }

    @Override
    public String getAddress() {
        return parameter.getAddress();
    }

    @Override
    public byte[] toBytes() {
        return parameter.toBytes();
    }

    @Override
    public void apply(Message message) {
        parameter.apply(message);
    }

    @Override
    public void assign(T value) {
        parameter.assign(value);
    }

    @Override
    public void dispose() {
        parameter.dispose();
    }

    @Override
    public String toString() {
        return parameter.toString();
    }
}
