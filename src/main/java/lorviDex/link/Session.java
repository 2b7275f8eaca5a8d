package lorviDex.link;

import lorviDex.channel6.DataSource;
import lorviDex.menu.Menu;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.strips.ItemFilter;
import lorviDex.strips.ChannelStrip;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the values of two strips in step (a stereo pair or a linked section): every parameter of
 * the first strip that the second has under the same path, and that the filter does not exclude,
 * is linked. While active, a change of one side is written to the other.
 */
public final class Session {
    private final ChannelStrip first;
    private final ChannelStrip second;
    private final SessionState state;
    private final ItemFilter filter;
    public Session(DataSource<?> source, ChannelStrip first, ChannelStrip second, SessionState state,
                   ItemFilter filter) {
        this.first = first;
        this.second = second;
        this.state = state;
        this.filter = filter;
    }

    /** Finds the parameters the two strips share and starts listening to them. */
    public void start() {
        this.close();
        final Map<String, Parameter<Object>> own = this.collect(this.first);
        final Map<String, Parameter<Object>> other = this.collect(this.second);
        for (Map.Entry<String, Parameter<Object>> entry : own.entrySet()) {
            final Parameter<Object> partner = other.get(entry.getKey());
            if (partner != null && partner != entry.getValue()) {
                final Pair pair = new Pair(entry.getValue(), partner);
                this.state.pairs.add(pair);
                pair.first.addListener(pair.fromFirst);
                pair.second.addListener(pair.fromSecond);
            }
        }
    }

    /**
     * Sets how the pair is linked.
     *
     * @param copy          the second strip takes the values of the first now
     * @param bidirectional changes of the second strip are passed to the first as well
     */
    public void link(boolean copy, boolean bidirectional) {
        this.state.bidirectional = bidirectional;
        if (copy) {
            for (Pair pair : this.state.pairs) {
                pair.second.setValue(pair.first.getValue(), this);
            }
        }
    }

    public void setActive(boolean active) {
        this.state.active = active;
    }

    /** Stops linking and lets go of the parameters. */
    public void close() {
        this.state.active = false;
        for (Pair pair : this.state.pairs) {
            pair.first.removeListener(pair.fromFirst);
            pair.second.removeListener(pair.fromSecond);
        }
        this.state.pairs.clear();
    }

    /** The parameters of a strip by their path below the strip, without the excluded items. */
    private Map<String, Parameter<Object>> collect(ChannelStrip strip) {
        final Map<String, Parameter<Object>> params = new LinkedHashMap<>();
        strip.listeners.forEachMatching((Menu menu, String path) -> {
            if (menu instanceof ModelNode) {
                return true;
            }
            final Parameter<Object> value = menu.getValue();
            if (value != null && (this.filter == null || !this.filter.excludeItem(path, menu.asItem()))) {
                params.put(path, value);
            }
            return true;
        }, "");
        return params;
    }

    /** One linked pair of parameters with the listeners that pass changes across. */
    final class Pair {
        final Parameter<Object> first;
        final Parameter<Object> second;
        final ParameterListener<Object> fromFirst;
        final ParameterListener<Object> fromSecond;

        Pair(Parameter<Object> first, Parameter<Object> second) {
            this.first = first;
            this.second = second;
            this.fromFirst = (value, source) -> this.pass(this.second, value, source, true);
            this.fromSecond = (value, source) -> this.pass(this.first, value, source,
                    Session.this.state.bidirectional);
        }

        private void pass(Parameter<Object> to, Object value, Object source, boolean allowed) {
            if (!allowed || !Session.this.state.active || source == Session.this) {
                return;
            }
            if (value == null ? to.getValue() != null : !value.equals(to.getValue())) {
                to.setValue(value, Session.this);
            }
        }
    }
}
