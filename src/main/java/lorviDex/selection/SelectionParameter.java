package lorviDex.selection;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

/**
 * A value that is one of a fixed list of choices. Its observers can be taken off while the value
 * is written directly, and put back afterwards.
 */
public class SelectionParameter<T> implements Parameter<T> {
    public final T[] choices;
    /** The chosen value; written directly only while the observers are off. */
    public T value;
    private final List<ParameterListener<T>> observers = new CopyOnWriteArrayList<>();
    private final List<ParameterListener<T>> detached = new ArrayList<>();

    public SelectionParameter(T[] choices, T value) {
        this.choices = choices;
        this.value = value;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public void setValue(T value, Object source) {
        this.value = value;
        fireChanged(source);
    }

    @Override
    public void addListener(ParameterListener<T> listener) {
        observers.add(listener);
    }

    @Override
    public void removeListener(ParameterListener<T> listener) {
        observers.remove(listener);
    }

    public int getObserverCount() {
        return observers.size();
    }

    /** Takes the observers off until {@link #reattachObservers}. */
    public void detachObservers() {
        detached.addAll(observers);
        observers.clear();
    }

    public void reattachObservers() {
        observers.addAll(detached);
        detached.clear();
    }

    @Override
    public void fireChanged(Object source) {
        for (ParameterListener<T> observer : observers) {
            observer.dataChanged(value, source);
        }
    }
}
