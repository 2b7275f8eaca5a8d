/*
 * Maps control ids to assignment callbacks that a subclass fills in through populate. assignAll
 * clears and refills the map, then finds each id in the device's control list and calls its
 * callback in insertion order. assignByName assigns a single control, calling populate only when
 * the map is empty.
 */
package lorviDex.surface;

import lorviDex.actions2.ActionBuilder;
import lorviDex.surface.SurfaceControl;
import lorviDex.context.Context;
import lorviDex.ui.DeviceContext;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Surface {
    public final String name;
    public final ActionBuilder store;
    protected final ControlList context;
    protected Map<String, Assignable> assignments = new LinkedHashMap<>();

    public interface Assignable {
        void assign(SurfaceControl control);
    }

    public Surface(DeviceContext handler, Context channelContext) {
        this.name = handler.name;
        this.store = new ActionBuilder(channelContext);
        this.context = handler.controls;
    }

    protected abstract void populate();

    public void assignAll() {
        assignments.clear();
        populate();
        for (Map.Entry<String, Assignable> entry : assignments.entrySet()) {
            SurfaceControl control = this.context.find(entry.getKey());
            entry.getValue().assign(control);
        }
    }

    public void assignByName(String name) {
        // A map that is already filled is reused, not refreshed. A name with no entry returns
        // without looking up any control.
        if (assignments.size() == 0) {
            populate();
        }
        Assignable assignment = assignments.get(name);
        if (assignment == null) {
            return;
        }
        SurfaceControl control = this.context.find(name);
        assignment.assign(control);
    }

    /**
     * Base for callbacks that need a fixed index, which is kept for subclasses.
     */
    public static abstract class IndexedAssignable implements Assignable {
        protected final int index;

        public IndexedAssignable(int index) {
            this.index = index;
        }
    }
}
