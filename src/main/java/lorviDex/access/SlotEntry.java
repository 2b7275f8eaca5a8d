package lorviDex.access;

/**
 * A log-in offered by a slot guard, such as "MS User".
 */
public final class SlotEntry {
    public String name;
}
