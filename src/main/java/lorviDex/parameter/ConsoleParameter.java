package lorviDex.parameter;

import lorviDex.control.ControlRegistry;
import lorviDex.convert.Context;
import lorviDex.message.Message;
import lorviDex.message.MessageEncoder;
import lorviDex.options.Option;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A value the console holds at an address: changes made by the app go out through the registry,
 * values from the console come in through apply and are not sent back.
 */
public abstract class ConsoleParameter<T> implements Parameter<T>, ControlRegistry.Sendable {
    protected final String address;
    protected volatile T value;
    protected Context context;
    protected Option[] options;
    /** How the registry encodes the value; -1 for its plain encoding. */
    protected int mode = -1;
    private ControlRegistry registry;
    private final List<ParameterListener<T>> listeners = new CopyOnWriteArrayList<>();
    /** Marks of the parameter by key (such as what a generic value slot stands for), with values. */
    private final java.util.Map<Object, Object> attributes = new java.util.concurrent.ConcurrentHashMap<>();

    protected ConsoleParameter(ControlRegistry registry, String address, T initial) {
        this.registry = registry;
        this.address = address;
        this.value = initial;
    }

    /** The value a console message carries, in this parameter's type; null when it has none. */
    protected abstract T convert(Object raw);

    /** Marks the parameter with the key; the value may be null. */
    public void setAttribute(Object key, Object value) {
        attributes.put(key, value == null ? NO_VALUE : value);
    }

    public boolean hasAttribute(Object key) {
        return attributes.containsKey(key);
    }

    /** The value of the mark with the key; null when it has none or is not marked. */
    public Object getAttribute(Object key) {
        final Object value = attributes.get(key);
        return value == NO_VALUE ? null : value;
    }

    private static final Object NO_VALUE = new Object();

    @Override
    public void setRegistry(ControlRegistry registry) {
        this.registry = registry;
    }

    public final ControlRegistry getRegistry() {
        return registry;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public void setValue(T value, Object source) {
        this.value = value;
        fireChanged(source);
        if (source != ControlRegistry.CONSOLE) send();
    }

    @Override
    public void changeValue(T value, Object source) {
        this.value = value;
        fireChanged(source);
    }

    /** Sends the current value to the console. */
    public void send() {
        ControlRegistry r = registry;
        if (r == null) return;
        if (mode < 0) r.sendParameter(this);
        else r.setParameter(this, mode);
    }

    @Override
    public void apply(Message message) {
        Object raw = message.value;
        if (raw == null && message.args != null && message.args.length > 0) raw = message.args[0];
        T v = convert(raw);
        if (v != null && !Objects.equals(v, value)) changeValue(v, ControlRegistry.CONSOLE);
    }

    @Override
    public void assign(T value) {
        this.value = value;
    }

    @Override
    public void addListener(ParameterListener<T> listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    @Override
    public void removeListener(ParameterListener<T> listener) {
        listeners.remove(listener);
    }

    @Override
    public void fireChanged(Object source) {
        T v = value;
        for (ParameterListener<T> l : listeners) {
            l.dataChanged(v, source);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Option[] getOptions() {
        return options;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public byte[] toBytes() {
        return MessageEncoder.encodeParameter(this);
    }

    @Override
    public void dispose() {
        listeners.clear();
    }

    @Override
    public String toString() {
        return address + "=" + value;
    }

    /** A message value as a float: numbers as they are, texts parsed, anything else null. */
    protected static Float toFloat(Object raw) {
        if (raw instanceof Number) return ((Number) raw).floatValue();
        if (raw instanceof Boolean) return (Boolean) raw ? 1f : 0f;
        if (raw instanceof String) {
            try {
                return Float.parseFloat(((String) raw).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
