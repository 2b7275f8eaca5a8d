package lorviDex.composite;

import lorviDex.model.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * A block made of other blocks (an expander with a compander side, ...); a block with no parts
 * holds its parameters itself.
 */
public class CompositeNode extends Node
{
	private final List<Node> children = new ArrayList<>();

	public final void addChild(Node child)
	{
		children.add(child);
	}

	public final List<Node> getChildren()
	{
		return children;
	}
}
