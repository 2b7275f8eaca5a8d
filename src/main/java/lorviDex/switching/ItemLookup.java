package lorviDex.switching;

import lorviDex.element.Element;
import lorviDex.node.NodeFactory;

/**
 * Looks up the named item for a choice
 */


public interface ItemLookup<T extends Element>{
    /**
     * May return null, in which case ItemSelector uses its default item.
     */
    NamedItem<T> lookup(NodeFactory m,lorviDex.choice.ChoiceOption<String> s,int lookupMode);
}
