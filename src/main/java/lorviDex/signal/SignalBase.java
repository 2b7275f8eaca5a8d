package lorviDex.signal;

import lorviDex.frame.Frame;

/**
 * An object of the console's object tree that is read and written as frames: it has a type id, a
 * name to show, and takes the frames the console sends for it.
 */
public abstract class SignalBase {

    public abstract String getDisplayName();

    public abstract int getTypeId();

    /**
     * Takes a frame from the console; false when the frame is not meant for this object.
     */
    public abstract boolean parseFrame(Frame frame);
}
