package lorviDex.component;

import java.util.List;

/**
 * One element of a console's component definition: its name, its position among its parent's
 * children, how many instances of it the console has, and its child elements (null for a leaf).
 */
public class Element {
    public String name;
    /** Position of this element in its parent's child list. */
    public int index;
    /** Number of instances; an element with a count above 1 is addressed with an instance suffix. */
    public int count = 1;
    protected List<Element> children;

    public Element() {
    }

    public Element(String name, int index, int count, List<Element> children) {
        this.name = name;
        this.index = index;
        this.count = count;
        this.children = children;
    }

    /** The child elements, or null for a leaf field. */
    public List<Element> getChildren() {
        return children;
    }
}
