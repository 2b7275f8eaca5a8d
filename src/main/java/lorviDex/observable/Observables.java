package lorviDex.observable;

import lorviDex.control.ControlRegistry;
import lorviDex.conversion.Convertible;
import lorviDex.convert.Context;
import lorviDex.convert.Converter;
import lorviDex.options.Option;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A value held in memory that tells its listeners of every change; the factories make the common
 * kinds (plain, constant, with a context or options).
 */
public class Observables<T> implements Parameter<T> {
    protected T currentValue;
    protected final List<ParameterListener<T>> listeners = new CopyOnWriteArrayList<>();
    private Context context;
    /** Supplies the context where none was given. */
    private Convertible type;
    private Option[] options;
    /** The console address or key of the value; null for values the console does not hold. */
    protected String name;

    public Observables(T value) {
        this.currentValue = value;
    }

    public Observables(T value, Context context) {
        this(value);
        this.context = context;
    }

    public static <T> Observables<T> of(T value) {
        return new Observables<>(value);
    }

    public static <T> Observables<T> of(T value, Context context) {
        return new Observables<>(value, context);
    }

    public static <T> Observables<T> of(T value, Option[] options) {
        Observables<T> o = new Observables<>(value);
        o.options = options;
        return o;
    }

    /** A number in memory that is kept within the range. */
    public static lorviDex.observe.RangedValue ranged(float value, Context range) {
        return new lorviDex.observe.RangedValue(value, range);
    }

    public static <T> Observables<T> create(T value) {
        return new Observables<>(value);
    }

    /** A value with its context and options; name only identifies it for the reader. */
    public static <T> Observables<T> create(Context context, String name, T value, Option[] options) {
        Observables<T> o = new Observables<>(value, context);
        o.options = options;
        return o;
    }

    /** As above, with a first listener. */
    public static <T> Observables<T> create(Context context, String name, T value, Option[] options, ParameterListener<T> listener) {
        Observables<T> o = create(context, name, value, options);
        o.addListener(listener);
        return o;
    }

    /** As above, with what supplies its context (such as its choices) when it is asked for. */
    public static <T> Observables<T> create(Context context, String name, T value, Option[] options, Convertible type) {
        Observables<T> o = create(context, name, value, options);
        o.type = type;
        return o;
    }

    /** A value that never changes: writes are ignored. */
    public static <T> Observables<T> constant(T value) {
        return new Observables<T>(value) {
            @Override
            public void setValue(T v, Object source) {
            }
        };
    }

    /** A console value under key, sent through the registry; the converter reads message values. */
    public static <T> BoundValue<T> bind(ControlRegistry registry, String key, T initial, Converter converter) {
        return new BoundValue<>(registry, key, initial, converter, null, null, null);
    }

    /** As bind, with the context of its range. */
    public static <T> BoundValue<T> bindRanged(ControlRegistry registry, String key, T initial, Converter converter, Context context) {
        return new BoundValue<>(registry, key, initial, converter, context, null, null);
    }

    /** As bind, with a context that the convertible supplies. */
    public static <T> BoundValue<T> bindConverted(ControlRegistry registry, String key, T initial, Converter converter, Convertible type) {
        return new BoundValue<>(registry, key, initial, converter, null, type, null);
    }

    /** As bind, with options (such as text limits). */
    public static <T> BoundValue<T> bindOptions(ControlRegistry registry, String key, T initial, Converter converter, Option[] options) {
        return new BoundValue<>(registry, key, initial, converter, null, null, options);
    }

    /** A value kept across runs under key, starting at defaultValue. */
    public static Observables<Integer> persisted(int defaultValue, String key) {
        return new PersistedValue<>(defaultValue, key);
    }

    public static Observables<Boolean> persisted(boolean defaultValue, String key) {
        return new PersistedValue<>(defaultValue, key);
    }

    public static Observables<Float> persisted(float defaultValue, String key) {
        return new PersistedValue<>(defaultValue, key);
    }

    public static Observables<String> persisted(String defaultValue, String key) {
        return new PersistedValue<>(defaultValue, key);
    }

    /** The console address or key of the value. */
    public String name() {
        return name;
    }

    @Override
    public String getAddress() {
        return name;
    }

    @Override
    public T getValue() {
        return currentValue;
    }

    /** Stores the value and tells every listener, also when it is unchanged. */
    @Override
    public void setValue(T value, Object source) {
        currentValue = value;
        fireChanged(source);
    }

    @Override
    public void fireChanged(Object source) {
        T value = getValue();
        for (ParameterListener<T> l : listeners) {
            l.dataChanged(value, source);
        }
    }

    @Override
    public void addListener(ParameterListener<T> listener) {
        if (listeners.contains(listener)) return;
        listeners.add(listener);
        onAdded(listener);
    }

    @Override
    public void removeListener(ParameterListener<T> listener) {
        if (listeners.remove(listener)) onRemoved(listener);
    }

    public void removeAllListeners() {
        listeners.clear();
        onReset();
    }

    /** Called after a listener was added. */
    protected void onAdded(ParameterListener<T> listener) {
    }

    /** Called after a listener was removed. */
    protected void onRemoved(ParameterListener<T> listener) {
    }

    /** Called after every listener was removed at once. */
    protected void onReset() {
    }

    public int listenerCount() {
        return listeners.size();
    }

    @Override
    public Context getContext() {
        return context != null || type == null ? context : type.getConverter();
    }

    @Override
    public Option[] getOptions() {
        return options;
    }

    @Override
    public String toString() {
        return String.valueOf(currentValue);
    }
}
