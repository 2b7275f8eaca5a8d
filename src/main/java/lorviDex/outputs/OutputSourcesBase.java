package lorviDex.outputs;

import lorviDex.menu.ModelNode;

/**
 * The {@link OutputSourcesBase} class is a container that provides a list of choices for the
 * {@link OutputChannel} instances.
 */

public abstract class OutputSourcesBase extends ModelNode implements SourceProvider
{
	/**
	 * Constructs a new {@link OutputSourcesBase} instance.
	 */

	public OutputSourcesBase()
	{
		// Takes no arguments; subclasses add their output banks as child nodes.
		super();
	}
}
