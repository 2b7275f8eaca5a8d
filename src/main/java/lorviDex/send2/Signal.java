package lorviDex.send2;

import lorviDex.binding.Binding;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.signal.SignalListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One feed of a strip as its level views show it: the strip's fader to the main mix, a send to a
 * bus, or the preamp gain shown on the fader, with the on switch and pan that go with it. Where a
 * switch assigns the strip to the feed (the main mix assign), {@link #levelParam} binds it; while
 * the signal has listeners they are told when that switch changes.
 */
public class Signal implements ParameterListener<Object> {
    public final Parameter<Float> level;
    public final Parameter<Boolean> on;
    public final Parameter<Float> pan;
    /** The switch that assigns the strip to the feed, or null where there is none. */
    public final Binding<Boolean> levelParam;
    private final List<SignalListener> listeners = new CopyOnWriteArrayList<>();

    public Signal(Parameter<Float> level, Parameter<Boolean> on, Parameter<Float> pan,
            Parameter<Boolean> assign) {
        this.level = level;
        this.on = on;
        this.pan = pan;
        this.levelParam = assign == null ? null : new Binding<>(assign);
    }

    /** A feed with no values, for a strip that does not have it. */
    public static Signal none() {
        return new Signal(null, null, null, null);
    }

    public final Parameter<Float> getLevel() {
        return level;
    }

    public final void addListener(SignalListener listener) {
        if (listeners.isEmpty() && levelParam != null) {
            levelParam.getParameter().addListener(this);
        }
        listeners.add(listener);
    }

    public final void removeListener(SignalListener listener) {
        if (listeners.remove(listener) && listeners.isEmpty() && levelParam != null) {
            levelParam.getParameter().removeListener(this);
        }
    }

    /** Tells the listeners that the feed changed. */
    public final void fireUpdate() {
        for (SignalListener listener : listeners) {
            listener.onUpdate(this);
        }
    }

    @Override
    public final void dataChanged(Object value, Object source) {
        fireUpdate();
    }
}
