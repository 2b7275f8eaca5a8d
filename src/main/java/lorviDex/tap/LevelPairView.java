package lorviDex.tap;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One level standing for both levels of a pair: it reads the first, and a value set goes to both,
 * so the send keeps its level whichever tap frame the console uses. Listeners hear changes of
 * either.
 */
public final class LevelPairView implements Parameter<Float>, ParameterListener<Float> {
    private final LevelPair pair;
    private final List<ParameterListener<Float>> listeners = new CopyOnWriteArrayList<>();

    public LevelPairView(LevelPair pair) {
        this.pair = pair;
    }

    @Override
    public Float getValue() {
        return this.pair.first.getValue();
    }

    @Override
    public void setValue(Float value, Object source) {
        this.pair.first.setValue(value, source);
        this.pair.second.setValue(value, source);
    }

    @Override
    public void addListener(ParameterListener<Float> listener) {
        if (this.listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
        if (this.listeners.size() == 1) {
            this.pair.first.addListener(this);
            this.pair.second.addListener(this);
        }
    }

    @Override
    public void removeListener(ParameterListener<Float> listener) {
        if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
            this.pair.first.removeListener(this);
            this.pair.second.removeListener(this);
        }
    }

    @Override
    public void dataChanged(Float value, Object source) {
        final Float shown = this.getValue();
        for (ParameterListener<Float> listener : this.listeners) {
            listener.dataChanged(shown, source);
        }
    }
}
