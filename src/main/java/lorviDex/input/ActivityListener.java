package lorviDex.input;

import lorviDex.activity.Activity;
import lorviDex.state.GameState;

/**
 * Makes the activities a model has of its own, by id, for the engine that runs it.
 */
public interface ActivityListener {

    /** A new activity of the id for the engine, or null if this model has none of that id. */
    Activity<?, ?, ?> find(GameState<?> engine, int id);
}
