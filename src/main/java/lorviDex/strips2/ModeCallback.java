/*
 * Exposes the owner's mode field as the callback's parameter, read afresh on every call, with no
 * alternate parameter and an empty name.
 */
package lorviDex.strips2;

import lorviDex.options.Callback;
import lorviDex.param.Parameter;

public final class ModeCallback implements Callback
{
	/*** Callback's owner.*/
	final ModeHolder owner;

	/**
	 * @param owner     <code>Callback</code>'s owner.
	 */
	public ModeCallback(ModeHolder owner)
	{
		this.owner = owner;
	}

	@Override
	public final Parameter<Integer> getParameter()
	{
		return this.owner.mode;
	}

	@Override
	public final Parameter<Integer> getAlternateParameter()
	{
		return null;
	}

	@Override
	public final String getName()
	{
		return "";
	}
}
