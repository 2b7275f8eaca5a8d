package lorviDex.surface;

import lorviDex.registry.MidiControlListener;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The controls of one MIDI device, in the order the user sees them. Listeners hear every control
 * that is added or removed.
 */
public class ControlList implements Iterable<SurfaceControl> {
    public final List<SurfaceControl> items = new CopyOnWriteArrayList<>();
    /** Same list as {@link #items}. */
    public final List<SurfaceControl> controls = items;
    private final List<MidiControlListener> listeners = new CopyOnWriteArrayList<>();

    public final void addListener(MidiControlListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public final void removeListener(MidiControlListener listener) {
        this.listeners.remove(listener);
    }

    /** Appends a control and returns its index. */
    public int add(SurfaceControl control) {
        this.items.add(control);
        for (MidiControlListener listener : this.listeners) {
            listener.onControlAdded(control);
        }
        return this.items.size() - 1;
    }

    /** Removes the control at an index; null when the index is outside the list. */
    public SurfaceControl remove(int index) {
        if (index < 0 || index >= this.items.size()) {
            return null;
        }
        final SurfaceControl control = this.items.remove(index);
        for (MidiControlListener listener : this.listeners) {
            listener.onControlRemoved(control);
        }
        return control;
    }

    public final boolean remove(SurfaceControl control) {
        final int index = this.items.indexOf(control);
        return index >= 0 && this.remove(index) != null;
    }

    /** The control at an index, or null outside the list. */
    public final SurfaceControl get(int index) {
        return index >= 0 && index < this.items.size() ? this.items.get(index) : null;
    }

    public final int size() {
        return this.items.size();
    }

    /** The control with a uid, or null. */
    public final SurfaceControl findControl(String uid) {
        if (uid == null) {
            return null;
        }
        for (SurfaceControl control : this.items) {
            if (uid.equals(control.getUid())) {
                return control;
            }
        }
        return null;
    }

    /** The first control with a name, or null. */
    public final SurfaceControl find(String name) {
        for (SurfaceControl control : this.items) {
            if (control.name != null && control.name.equals(name)) {
                return control;
            }
        }
        return null;
    }

    /** The uid of the first control with a name, or null where there is none. */
    public final String resolve(String name) {
        final SurfaceControl control = this.find(name);
        return control == null ? null : control.getUid();
    }

    @Override
    public final Iterator<SurfaceControl> iterator() {
        return this.items.iterator();
    }
}
