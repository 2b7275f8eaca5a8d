package lorviDex.events;

/**
 * Whether the console's meter is linked to the selected strip, and the strip it follows.
 */
public class LinkEvent {
    public boolean linked;
    public int strip = -1;
}
