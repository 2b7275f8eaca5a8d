package lorviDex.events;

/**
 * Entries of the USB recorder's list.
 */
public class ReturnEvent extends PaintEvent {
}
