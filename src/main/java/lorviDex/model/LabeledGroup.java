/*
 * A Group restricted to item types that implement Labeled, adding no behavior.
 */
package lorviDex.model;

public final class LabeledGroup<T extends Labeled> extends Group<T> {

    public LabeledGroup(String name) {
        super(name);
    }
}
