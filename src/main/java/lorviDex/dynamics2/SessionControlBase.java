package lorviDex.dynamics2;

import lorviDex.channel6.DataSource;

/**
 * Builds a part that belongs to the mixer as a whole rather than to one strip, such as the
 * graphic EQ of a bus.
 *
 * @param <T> the part it builds
 * @param <S> the mixer
 */
public abstract class SessionControlBase<T, S extends DataSource<?>> extends DeviceBase<S> {
    public SessionControlBase(S session) {
        super(session);
    }

    public abstract T build();
}
