/*
 * Sets up a mixer layout with fixed channel widths and links the types that feed others, such as
 * input to mix, FX send and matrix, and mix and main to matrix. It then builds the ranges, lists
 * seven channel types, supplies the color spec and reports a fixed name.
 */
package lorviDex.yamaha2;

import lorviDex.channels3.Channel;
import lorviDex.channel6.ChannelSpec;
import lorviDex.channel6.MixerBase;

import java.util.ArrayList;
import java.util.List;

public final class YamahaDmMixer extends MixerBase
{
	public final boolean hasExtendedChannels;

	public YamahaDmMixer (boolean hasExtendedChannels)
	{
		super();
		this.hasExtendedChannels = hasExtendedChannels;
		input.width = 16;
		aux.width = 2;
		fxReturn.width = 4;
		fxSend.width = 2;
		mix.width = 6;
		matrix.width = 2;
		main.width = 2;
		// The order of these calls sets the slot order that SendFilter sums to find a global send
		// index.
		input.addChannel(mix);
		input.addChannel(fxSend);
		input.addChannel(matrix);
		// Aux and FX return share the input's slot object instead of adding their own, so they see
		// the same sends.
		aux.slots = input.slots;
		fxReturn.slots = input.slots;
		mix.addChannel(matrix);
		main.addChannel(matrix);
		// This runs last, after every width and link has been set.
		buildRanges();
	}

	@Override public List<Channel> getChannelTypes()
	{
		List<Channel> channels = new ArrayList<>();
		channels.add(input);
		channels.add(aux);
		channels.add(fxReturn);
		channels.add(mix);
		channels.add(fxSend);
		channels.add(main);
		channels.add(matrix);
		return channels;
	}

	@Override public ChannelSpec createLayout ()
	{
		return new YamahaChannelColors();
	}

	@Override public String getName ()
	{
		return "yamaha-dm";
	}
}
