/*
 * Output sources for monitor outputs, which differ from the base only in offering nine tap points,
 * each pre-fader point paired with a "+M" variant.
 */
package lorviDex.outputs;

import lorviDex.control.ControlRegistry;
import lorviDex.host.ExtendedHostConfig;

public final class MonitorOutputSources extends OutputSources
{
	public MonitorOutputSources(ExtendedHostConfig s, ControlRegistry controls, boolean listen)
	{
		super(s, controls, listen);
	}

	/**
	 * The order matches the position values 0 to 8 that OutputChannel.itemParsed assigns to its
	 * tap-point strings.
	 */
	@Override
	public final String[] getPrePostNames()
	{
		return new String[]
		{
				"IN/LC", "IN/LC +M",
				"Pre EQ", "Pre EQ +M",
				"Post EQ", "Post EQ +M",
				"Pre Fader", "Pre Fader +M",
				"Post Fader"
		};
	}
}
