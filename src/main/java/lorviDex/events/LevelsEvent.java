package lorviDex.events;

/**
 * The feedback suppressor (FBA) modes of the selected strips, one byte each, followed by the mode
 * of the target strip at index 8.
 */
public class LevelsEvent {
    public byte[] values = new byte[0];
}
