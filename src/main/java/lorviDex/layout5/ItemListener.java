package lorviDex.layout5;

import lorviDex.geometry.Bounds;
import lorviDex.geometry.Coordinate;
import lorviDex.xy.ResizableBox;

/**
 * Told by a {@link ResizableBox} of an editor when the user moves or resizes it, so the model
 * item of the box follows and the change can be undone.
 */
public interface ItemListener {

    /** The box has new bounds (already snapped); the listener may shrink the size in place. */
    void setItemBounds(ResizableBox box, Bounds bounds);

    /** The box has been moved to a position. */
    void setItemPosition(ResizableBox box, Coordinate position);

    /** A drag of the box has ended; the item of the box had this position and size before it. */
    void recordMove(ResizableBox box, Coordinate position, Coordinate size);
}
