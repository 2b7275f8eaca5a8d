package lorviDex.input;

/**
 * A processor in an effect slot that a strip can take as a section of its own through one of its
 * inserts (a graphic EQ patched on an insert).
 */
public interface InputNode {
}
