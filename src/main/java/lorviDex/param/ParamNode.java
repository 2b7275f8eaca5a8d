/*
 * Builds a tree of labelled nodes, each of which may carry a tag, a data value, a mode and a
 * filter kind. Trees are built with the factories and the add methods, then sorted, searched by
 * data value, or pruned by filterBy, which drops empty leaves and any child whose filter kind is
 * not requested.
 */
package lorviDex.param;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ParamNode {
    public final String label;
    public String tag;
    public Object data;
    @ModeKind
    public int mode;
    @FilterKind
    public int filter;
    public final List<ParamNode> children;
    public boolean sortByIndex;
    public boolean needsSort;
    private int order;

    private ParamNode(String label) {
        this.tag = null;
        this.data = null;
        // The one-argument constructor sets mode 2 and filter 0; empty() keeps these defaults with
        // a null label.
        this.mode = 2;
        this.filter = 0;
        this.children = new ArrayList();
        this.label = label;
    }

    private ParamNode(String label, String tag, String data, @FilterKind int filter, @ModeKind int mode) {
        this(label);
        this.tag = tag;
        this.data = data;
        this.mode = mode;
        this.filter = filter;
    }

    /**
     * of gives filter 0 and mode 1, ofPair gives filter 1 and mode 2, and ofTagged gives filter 0
     * and mode 3.
     */
    public static ParamNode of(String label) {
        return new ParamNode(label, null, null, 0, 1);
    }

    public static ParamNode empty() {
        return new ParamNode(null);
    }

    public static ParamNode ofPair(String label, String tag) {
        return new ParamNode(label, tag, null, 1, 2);
    }

    public static ParamNode ofTagged(String label, String tag) {
        return new ParamNode(label, tag, null, 0, 3);
    }

    public final void sortRecursive() {
        this.sortChildren();
        Iterator it = this.children.iterator();

        while(it.hasNext()) {
            ParamNode child = (ParamNode)it.next();
            child.sortRecursive();
        }

    }

    public final void sortChildren() {
        // Sorts only when needsSort is set. Ordering by label needs every child label to be
        // non-null.
        if (this.needsSort) {
            if (this.sortByIndex) {
                Collections.sort(this.children, (a, b) -> {
                    return a.order - b.order;
                });
            } else {
                Collections.sort(this.children, (a, b) -> {
                    return a.label.compareTo(b.label);
                });
            }

        }
    }

    public final String findPath(Object arg) {
        // Searches depth-first. It returns this label on a data match, and otherwise the first
        // path found among the children, prefixed with the labels above it: root "A" over child
        // "B" holding 3 gives "A B". arg must not be null.
        if (arg.equals(this.data)) {
            return this.label;
        } else {
            for(int i = 0; i < this.children.size(); ++i) {
                ParamNode child = this.children.get(i);
                String result;
                if ((result = child.findPath(arg)) != null) {
                    return this.label + " " + result;
                }
            }

            return null;
        }
    }

    /**
     * Checks only the direct children, comparing with equals against their data, so only Integer
     * data can match.
     */
    public final ParamNode findChild(Integer arg) {
        Iterator it = this.children.iterator();

        ParamNode child;
        do {
            if (!it.hasNext()) {
                return null;
            }

            child = (ParamNode)it.next();
        } while(!arg.equals(child.data));

        return child;
    }

    public final ParamNode add(ParamNode arg) {
        this.children.add(arg);
        return this;
    }

    public final ParamNode addFirst(ParamNode arg) {
        this.children.add(0, arg);
        return this;
    }

    public final ParamNode addAll(List<ParamNode> arg) {
        this.children.addAll(arg);
        return this;
    }

    public final ParamNode setData(int arg) {
        this.data = arg;
        return this;
    }

    public final ParamNode filterBy(@FilterKind int[] filters) {
        // Children are filtered bottom-up, so a node that loses all its children is judged as a
        // leaf in the same pass.
        List<ParamNode> copy = new ArrayList(this.children);
        this.children.clear();

        for (ParamNode child : copy) {
            child.filterBy(filters);
            // leaves without data that are either untagged or of mode 1 are dropped
            if (child.children.isEmpty() && (child.data == null && child.tag == null || child.data == null && child.mode == 1)) {
                continue;
            }

            for (int filter : filters) {
                // A 0 in the array, or a child with filter 0, keeps the child. Otherwise the
                // child's filter must appear in the array, so an empty array keeps nothing.
                if (filter == 0 || child.filter == 0 || child.filter == filter) {
                    this.children.add(child);
                    break;
                }
            }
        }

        return this;
    }

    public @interface FilterKind {}

    @interface ModeKind {}

    public @interface Flag {}
}
