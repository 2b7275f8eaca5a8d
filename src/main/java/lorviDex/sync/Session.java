package lorviDex.sync;

import lorviDex.channel6.DataSource;
import lorviDex.convert.Context;
import lorviDex.menu.Menu;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.strips.ChannelStrip;
import lorviDex.strips.ItemFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the values of two strips linked: the parameters found under the same key in both strips
 * (less those the filter drops) follow each other. The leading strip is the first one unless the
 * options reverse it.
 */
public final class Session {
    /** Values are copied as they are. */
    public static final int MODE_ABSOLUTE = 1;
    /** Changes are passed on as a difference of the normalized position. */
    public static final int MODE_RELATIVE = 0;

    private final ChannelStrip first;
    private final ChannelStrip second;
    private final SessionState state;
    private final ItemFilter filter;
    private final List<Link<?>> links = new ArrayList<>();

    private int mode = MODE_ABSOLUTE;
    private boolean reversed;
    private boolean bothWays;
    private boolean copyOnStart = true;
    private boolean passive;

    public Session(DataSource<?> source, ChannelStrip first, ChannelStrip second, SessionState state, ItemFilter filter) {
        this.first = first;
        this.second = second;
        this.state = state;
        this.filter = filter;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Whether the second strip leads, and whether changes of the other strip are passed back. */
    public void setOptions(boolean reversed, boolean bothWays) {
        this.reversed = reversed;
        this.bothWays = bothWays;
    }

    /** Which ways changes go: from the first strip to the second, and back. */
    public void setDirections(boolean forward, boolean backward) {
        setOptions(!forward && backward, forward && backward);
    }

    /** The same as {@link #setEnabled}. */
    public void setSyncOnStart(boolean copyOnStart) {
        setEnabled(copyOnStart);
    }

    /** Starts ({@link #sync}) or stops ({@link #close}) linking. */
    public void setActive(boolean active) {
        if (active) {
            sync();
        } else {
            close();
        }
    }

    /** The same as {@link #close}. */
    public void stop() {
        close();
    }

    /** Whether {@link #sync} first copies the leading strip's values onto the other one. */
    public void setEnabled(boolean copyOnStart) {
        this.copyOnStart = copyOnStart;
    }

    /**
     * While passive the session only follows changes: changes of either strip are passed on to the
     * other, and no values are copied.
     */
    public void setPassive(boolean passive) {
        this.passive = passive;
    }

    /** Pairs the parameters of both strips and starts linking them. */
    public synchronized void sync() {
        close();
        Map<String, Parameter<?>> leading = collect(reversed ? second : first);
        Map<String, Parameter<?>> following = collect(reversed ? first : second);
        for (Map.Entry<String, Parameter<?>> entry : leading.entrySet()) {
            Parameter<?> other = following.get(entry.getKey());
            if (other != null && other != entry.getValue()) {
                links.add(new Link<>(cast(entry.getValue()), cast(other)));
            }
        }
        for (Link<?> link : links) {
            link.start();
        }
    }

    /** Stops linking. */
    public synchronized void close() {
        for (Link<?> link : links) {
            link.stop();
        }
        links.clear();
    }

    /** The parameters of the strip by their path below the strip's root. */
    private Map<String, Parameter<?>> collect(ChannelStrip strip) {
        final Map<String, Parameter<?>> params = new HashMap<>();
        for (Menu child : strip.listeners.children) {
            child.forEachMatching((Menu menu, String path) -> {
                if (filter != null && filter.excludeItem(path, menu.asItem())) {
                    return false;
                }
                Parameter<?> value = menu.getValue();
                if (value != null) {
                    params.put(path, value);
                }
                return true;
            }, "");
        }
        return params;
    }

    @SuppressWarnings("unchecked")
    private static <T> Parameter<T> cast(Parameter<?> parameter) {
        return (Parameter<T>) parameter;
    }

    /** One linked pair of parameters. */
    private final class Link<T> {
        private final Parameter<T> leader;
        private final Parameter<T> follower;
        private final ParameterListener<T> fromLeader;
        private final ParameterListener<T> fromFollower;
        private T lastLeader;
        private T lastFollower;

        Link(Parameter<T> leader, Parameter<T> follower) {
            this.leader = leader;
            this.follower = follower;
            this.fromLeader = (value, origin) -> pass(leader, follower, value, true);
            this.fromFollower = (value, origin) -> pass(follower, leader, value, false);
        }

        void start() {
            lastLeader = leader.getValue();
            lastFollower = follower.getValue();
            if (copyOnStart && !passive) {
                follower.setValue(lastLeader, Session.this);
                lastFollower = lastLeader;
            }
            leader.addListener(fromLeader);
            if (bothWays || passive) {
                follower.addListener(fromFollower);
            }
        }

        void stop() {
            leader.removeListener(fromLeader);
            follower.removeListener(fromFollower);
        }

        private void pass(Parameter<T> from, Parameter<T> to, T value, boolean fromLeading) {
            T previous = fromLeading ? lastLeader : lastFollower;
            if (fromLeading) {
                lastLeader = value;
            } else {
                lastFollower = value;
            }
            if (!state.begin()) {
                return;
            }
            try {
                T target = mode == MODE_RELATIVE ? shifted(from, to, previous, value) : value;
                to.setValue(target, Session.this);
                if (fromLeading) {
                    lastFollower = target;
                } else {
                    lastLeader = target;
                }
            } finally {
                state.end();
            }
        }

        /** The value of to moved by as much (in normalized position) as from moved. */
        @SuppressWarnings("unchecked")
        private T shifted(Parameter<T> from, Parameter<T> to, T previous, T value) {
            Context fromContext = from.getContext();
            Context toContext = to.getContext();
            if (!(value instanceof Float) || !(previous instanceof Float) || fromContext == null || toContext == null) {
                return value;
            }
            float delta = fromContext.fromValue((Float) value) - fromContext.fromValue((Float) previous);
            Float current = (Float) to.getValue();
            float position = toContext.limit(toContext.fromValue(current == null ? 0f : current) + delta);
            return (T) Float.valueOf(toContext.toValue(position));
        }
    }
}
