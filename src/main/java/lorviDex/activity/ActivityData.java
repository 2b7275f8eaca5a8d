package lorviDex.activity;

import lorviDex.channel6.DataSource;
import lorviDex.engine.Model;
import lorviDex.state.GameState;

/**
 * A page that shows one part of the strip at its slot; a channel view panel asks for the one of id
 * {@link #ID}, the channel overview, to show beside its layout.
 */
public abstract class ActivityData extends lorviDex.mixer.MixerScreen<Object, Model<?>, DataSource<?>> {
    /** The id the panel asks the screen manager for. */
    public static final int ID = 8;

    protected ActivityData(GameState<?> state, int id) {
        super(state, id);
    }
}
