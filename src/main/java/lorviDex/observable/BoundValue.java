package lorviDex.observable;

import lorviDex.control.ControlRegistry;
import lorviDex.conversion.Convertible;
import lorviDex.convert.Context;
import lorviDex.convert.Converter;
import lorviDex.message.Message;
import lorviDex.message.MessageEncoder;
import lorviDex.options.Option;

import java.util.Objects;

/**
 * A value the console holds under a key: changes made by the app go out through the registry,
 * values from the console are read with the converter and are not sent back. The context is
 * fixed, or asked of a convertible each time (its choices may change).
 */
public class BoundValue<T> extends Observables<T> implements ControlRegistry.Sendable {
    private final Converter converter;
    private final Convertible type;
    private final Option[] options;
    private volatile ControlRegistry registry;

    public BoundValue(ControlRegistry registry, String key, T initial, Converter converter, Context context, Convertible type, Option[] options) {
        super(initial, context);
        this.registry = registry;
        this.name = key;
        this.converter = converter;
        this.type = type;
        this.options = options;
    }

    @Override
    public void setRegistry(ControlRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void setValue(T value, Object source) {
        super.setValue(value, source);
        ControlRegistry r = registry;
        if (r != null && source != ControlRegistry.CONSOLE) r.sendParameter(this);
    }

    @Override
    public void changeValue(T value, Object source) {
        super.setValue(value, source);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void apply(Message message) {
        Object raw = message.value;
        if (raw == null && message.args != null && message.args.length > 0) raw = message.args[0];
        T v = (T) (converter == null ? raw : converter.convert(raw));
        if (v != null && !Objects.equals(v, currentValue)) changeValue(v, ControlRegistry.CONSOLE);
    }

    @Override
    public void assign(T value) {
        currentValue = value;
    }

    @Override
    public byte[] toBytes() {
        return MessageEncoder.encodeParameter(this);
    }

    @Override
    public Context getContext() {
        return type != null ? type.getConverter() : super.getContext();
    }

    @Override
    public Option[] getOptions() {
        return options != null ? options : super.getOptions();
    }

    @Override
    public String toString() {
        return name + "=" + currentValue;
    }
}
