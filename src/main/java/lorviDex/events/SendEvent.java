package lorviDex.events;

/**
 * Entries of the USB playback list.
 */
public class SendEvent extends PaintEvent {
}
