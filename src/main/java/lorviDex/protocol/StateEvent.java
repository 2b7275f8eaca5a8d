package lorviDex.protocol;

import lorviDex.buffer.ReaderContext;

/**
 * One unit of the console's state protocol that the app sends: it writes itself to a context.
 */
public abstract class StateEvent {

    /** Writes the event to a new context. */
    public abstract ReaderContext encode();

    /** How many bytes a context for the event starts with. */
    public int getBufferSize() {
        return 64;
    }
}
