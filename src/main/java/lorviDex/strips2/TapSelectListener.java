package lorviDex.strips2;

import lorviDex.waiting.Waitable;
import lorviDex.channel6.DataSource;
import lorviDex.send2.SendItem;
import lorviDex.send2.SendVisitor;

/**
 * Applies a send's tap change to the same send on every active channel.
 */
public final class TapSelectListener implements SendVisitor
{
	/*** The data source.*/
	private final DataSource<?> channel;
	/*** The batch instructor.*/
	private final Waitable batch;

	/**
	 * Creates the listener.
	 *
	 * @param data  the listener's owner.
	 */
	public TapSelectListener(DataSource<?> data)
	{
		this.channel = data;
		this.batch = data.createBatch();
	}

	@Override
	public final void visit(SendItem origin, int newTap)
	{
		// Prepared once per visit, before any value is set in the batch.
		this.batch.prepare();
		// Choosing group tap 5 also turns off the matching send on every active channel; other
		// taps leave the switch alone.
		final var enable = newTap == 5;

		for (final var strip : this.channel.channels)
		{
			// Inactive channels keep their sends unchanged.
			if (strip.isActive())
			{
				for (final var send : strip.main.sends)
				{
					// Find the corresponding send
					if (send.busIndex == origin.busIndex)
					{
						if (enable)
						{
							// Switch the send off
							this.batch.set(send.onAutomation, false);
						}

						this.batch.set(send.tapAutomation, newTap);
					}
				}
			}
		}
	}
}
