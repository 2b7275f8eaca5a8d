package lorviDex.ui;

/**
 * How a view of a strip's sends treats its rows: whether a drag on a row moves the send's level.
 * A view without a state keeps its rows read only.
 */
public final class ViewState {
    /** Whether dragging a row moves the level of its send. */
    public boolean editable;
}
