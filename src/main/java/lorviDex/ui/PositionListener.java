package lorviDex.ui;

/**
 * Told when the user moved an item of a reorderable list.
 */
public interface PositionListener {

    void positionChanged(int oldPosition, int newPosition);
}
