package lorviDex.binding4;

import lorviDex.channel6.DataSource;
import lorviDex.project.SampleLocation;
import lorviDex.strips.ChannelStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the bindings of layer faders for one mixer and finds their strips again when the mixer's
 * layout changes.
 */
public final class BindingFactory {
    private final DataSource<?> source;
    private final List<Binding> bindings = new ArrayList<>();

    public BindingFactory(DataSource<?> source) {
        this.source = source;
    }

    /** A binding of the location for the mix, bound to the strip there now if there is one. */
    public synchronized Binding bind(SampleLocation location, int mix) {
        Binding binding = new Binding(location, mix, find(location));
        bindings.add(binding);
        return binding;
    }

    /** Stops updating the binding. */
    public synchronized void release(Binding binding) {
        bindings.remove(binding);
    }

    /** Binds every binding made here to the strip at its location in the current layout. */
    public synchronized void refresh() {
        for (Binding binding : bindings) {
            // Bindings of IDCA groups are bound by their layer, not through the layout.
            if (binding.location != null && binding.location.type != -2) {
                binding.target = find(binding.location);
            }
        }
    }

    private ChannelStrip find(SampleLocation location) {
        if (location == null || location.type == -2) {
            return null;
        }
        try {
            return location.resolve(source.layout.elements, source);
        } catch (SampleLocation.MissingSegmentException | SampleLocation.OutOfRangeException e) {
            return null;
        }
    }
}
