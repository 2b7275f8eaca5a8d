package lorviDex.state;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The connection state of the program as it is reported to clients: the overall state, the state
 * of the current step, a message and extra values of the step (such as the progress "prg" of a
 * synchronisation in percent).
 */
public final class StateInfo {

    /** The overall state of the connection. */
    public enum TopState {
        IDLE, CONNECTING, CONNECTED, RECONNECTING
    }

    /** The current step. */
    public enum State {
        IDLE, SEARCHING, CONNECTING, BACKGROUND_SYNC, SYNCHRONIZING, CONNECTED, SYNC_ERROR, CONNECTION_LOST
    }

    public final TopState topState;
    public final State state;
    private final String message;
    private final Map<String, Integer> values;

    public StateInfo(TopState topState, State state, String message) {
        this(topState, state, message, Collections.emptyMap());
    }

    public StateInfo(TopState topState, State state, String message, Map<String, Integer> values) {
        this.topState = topState;
        this.state = state;
        this.message = message;
        this.values = new HashMap<>(values);
    }

    /** The same state with one more extra value. */
    public StateInfo with(String key, int value) {
        Map<String, Integer> copy = new HashMap<>(values);
        copy.put(key, value);
        return new StateInfo(topState, state, message, copy);
    }

    public String getMessage() {
        return message;
    }

    /** An extra value of the step; 0 when it is not set. */
    public int getInt(String key) {
        Integer value = values.get(key);
        return value == null ? 0 : value;
    }
}
