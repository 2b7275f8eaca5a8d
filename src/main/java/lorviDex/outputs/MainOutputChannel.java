/*
 * Builds a main output channel that extends the plain output with a nested delay section,
 * addressed under the same numbered prefix and attached under the final-processor key.
 */
package lorviDex.outputs;

import lorviDex.channel6.processing.keys.ProcessorKeys;
import lorviDex.control.ControlRegistry;
import lorviDex.channel19.DelaySection;
import lorviDex.format.Format;
import lorviDex.host.HostConfig;
import lorviDex.meta.Nested;

public final class MainOutputChannel extends OutputChannel
{
	@Nested
	public final DelaySection channel;

	public MainOutputChannel(String prefix, int index, HostConfig host, ControlRegistry controls, boolean listen)
	{
		super(prefix, index, host, controls, listen);

		// The superclass appended the number to its own copy of prefix, so it must be added again
		// here for the delay section's addresses.
		prefix += Format.format(index + 1);

		this.channel = new DelaySection(prefix, host, controls, listen);
		attach(this.channel, ProcessorKeys.finalProcessor);
	}
}
