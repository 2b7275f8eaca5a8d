package lorviDex.component;

import lorviDex.reply.ReplyPacket;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance of a definition element with its field values and child nodes. A root node is the
 * reply to the property request that named its definition.
 */
public class Node extends ReplyPacket {
    public final Element element;
    /** Instance number of the element, 0 for the first. */
    public final int instance;
    public final List<FieldValue> fields = new ArrayList<>();
    public final List<Node> children = new ArrayList<>();

    public Node(Element element, int instance) {
        super(element.name);
        this.element = element;
        this.instance = instance;
    }
}
