package lorviDex.strips2;

import lorviDex.dynamics2.InsertEffect;
import lorviDex.channel12.AbstractChannel;
import lorviDex.options.Callback;
import lorviDex.options.GroupList;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.processing.InsertSelector;

/**
 * The insert effect chooser.&nbsp;Manages insert groups when the channel strip is mono.
 */
public final class InsertSlot extends InsertSelector
{
	/*** <code>true</code>, if the channel is mono.*/
	private final boolean mono;

	/**
	 * @param processor a channel strip processor
	 * @param mono      <code>true</code>, if the channel is mono
	 */
	public InsertSlot(AbstractChannel<?> processor, boolean mono)
	{
		super(processor.data);
		this.mono = mono;

		// The on/off switch
		final var on = processor.data.parameters.create(processor.outputName +
				"/insert/on", false);

		setOn(on);
		processor.automation.register(on);

		// The insert chooser
		final var insert = processor.data.parameters.create(processor.outputName +
				"/insert/sel", 0);

		setSelection(insert);
		processor.automation.register(insert);
	}

	@Override
	public final int toSlotIndex(int sendIdx)
	{
		// In mono, send index 0 maps to no slot (-1) and index n maps to slot n-1, so 3 gives 2.
		if (this.mono)
		{
			// Index 0 has no slot
			return (sendIdx == 0) ? -1 : sendIdx - 1;
		}

		return super.toSlotIndex(sendIdx);
	}

	/**
	 * Option values are 0 for None, with effects numbered from 1. Mono lists one entry per rack.
	 * Stereo lists two per rack, left then right, so rack r gets 2r-1 and 2r; rack 2 gives 3 and
	 * 4.
	 */
	@Override
	public final GroupList<OptionItem> createOptions()
	{
		// The void group
		final GroupList<OptionItem> groups = new GroupList<OptionItem>();
		final var empty = new OptionGroup<OptionItem>("None", 0);
		empty.items.add(new OptionItem(0, "None"));
		groups.add(empty);

		// The effect group
		final var effects = new OptionGroup<OptionItem>("FX", 1);
		groups.add(effects);
		final var rackBank = this.data.effects;
		var index = 1;

		// One entry per rack, or one per side when not mono
		for (var i = 1; i <= rackBank.getSlotCount(); i++)
		{
			// Make its destination text
			final var n = new StringBuilder("Rack ");
			n.append(i);
			final var prefix = n.toString();

			final var rack = rackBank.slots[i - 1];

			if (this.mono)
			{
				effects.items.add(new OptionItem(index++, prefix)
					.bind(rack, 0));
			}
			else
			{
				// Left
				effects.items.add(new OptionItem(index++,
					prefix + " L").bind(rack, 0));

				// Right
				effects.items.add(new OptionItem(index++,
					prefix + " R").bind(rack, 1));
			}
		}

		return groups;
	}

	@Override
	public final boolean transferFrom(Callback ctrl, InsertEffect phantom)
	{
		final var active = Callback.capture(this.getCallbacks()[0]);
		final var source = Callback.capture(ctrl);
		final InsertSlot aPhantom = (InsertSlot) phantom;

		// Converts the active selection between mono and stereo numbering before transferring. A
		// value of 0 (None) keeps its number.
		if (this.mono && !aPhantom.mono)
		{
			// Mono index to stereo index: try the left side first
			final var value = (Integer) active.value;

			if (value > 0)
			{
				// Mono value v becomes stereo left 2v-1; for example, 3 becomes 5.
				active.value = (((value - 1) << 1) + 1);

				if (super.transfer(source, active))
				{
					return true;
				}

				// Right
				active.value = ((Integer) active.value + 1);

				return super.transfer(source, active);
			}
		}
		else if (aPhantom.mono && !this.mono)
		{
			// Stereo index to mono index
			final var value = (Integer) active.value;

			if (value > 0)
			{
				// Stereo values 5 and 6 both become mono 3.
				active.value = (((value - 1) >> 1) + 1);
			}

			return super.transfer(source, active);
		}

		return super.transferFrom(ctrl, phantom);
	}
}
