package lorviDex.tap;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One switch standing for several: a value set goes to every member, and subclasses decide how the
 * members' states combine into the value read. Listeners hear changes of any member.
 */
public abstract class SwitchGroup implements Parameter<Boolean>, ParameterListener<Boolean> {
    protected final List<Parameter<Boolean>> members = new ArrayList<>();
    private final List<ParameterListener<Boolean>> listeners = new CopyOnWriteArrayList<>();

    public final void add(Parameter<Boolean> member) {
        this.members.add(member);
        if (!this.listeners.isEmpty()) {
            member.addListener(this);
        }
    }

    /** The value the members' states combine into. */
    protected abstract boolean combine();

    @Override
    public final Boolean getValue() {
        return this.combine();
    }

    @Override
    public final void setValue(Boolean value, Object source) {
        for (Parameter<Boolean> member : this.members) {
            member.setValue(value, source);
        }
    }

    @Override
    public final void addListener(ParameterListener<Boolean> listener) {
        if (this.listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
        if (this.listeners.size() == 1) {
            for (Parameter<Boolean> member : this.members) {
                member.addListener(this);
            }
        }
    }

    @Override
    public final void removeListener(ParameterListener<Boolean> listener) {
        if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
            for (Parameter<Boolean> member : this.members) {
                member.removeListener(this);
            }
        }
    }

    @Override
    public final void dataChanged(Boolean value, Object source) {
        final Boolean combined = this.getValue();
        for (ParameterListener<Boolean> listener : this.listeners) {
            listener.dataChanged(combined, source);
        }
    }
}
