package lorviDex.host;

import lorviDex.activity.Activity;
import lorviDex.state.GameState;

/**
 * Makes the activities that belong to a mixer family, by id, for the engine. A family's factory
 * overrides {@link #createActivity} for its own ids and leaves the others to this one, which has
 * none: the activities every family shares are made by the engine's model.
 */
public class Host {

    protected final GameState<?> state;
    /** The same engine, under the name some factories use. */
    protected final GameState<?> gameState;
    private int slotIndex;

    public Host(GameState<?> state) {
        this.state = state;
        this.gameState = state;
    }

    public final GameState<?> getState() {
        return state;
    }

    /** A new activity of the id, or null if this factory makes none of that id. */
    public <T extends Activity<?, ?, ?>> T createActivity(int id) {
        return null;
    }

    /** The slot (e.g. the channel) that slot-based activities made now are bound to. */
    public final int getSlotIndex() {
        return slotIndex;
    }

    /** The same as {@link #getSlotIndex}, under the name some factories use. */
    public final int getOptions() {
        return slotIndex;
    }

    /** The same as {@link #getSlotIndex}, under the name some factories use. */
    public final int nextSlot() {
        return slotIndex;
    }

    public final void setSlotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
    }
}
