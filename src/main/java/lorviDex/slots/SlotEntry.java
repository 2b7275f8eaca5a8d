package lorviDex.slots;

/**
 * An entry of a slot list (a show, cue, scene or snippet of the console).
 */
public interface SlotEntry {
    String getName();
}
