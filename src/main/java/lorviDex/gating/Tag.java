/*
 * Holds a single name string that cannot be reassigned.
 */
package lorviDex.gating;

public final class Tag {
    public final String name;

    public Tag(String name) {
        super();
        this.name = name;
    }
}
