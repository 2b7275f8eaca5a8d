package lorviDex.events;

/**
 * Entries of the meter's list.
 */
public class MixEvent extends PaintEvent {
}
