package lorviDex.wingmix;

import lorviDex.binding3.ChannelNameBinding;
import lorviDex.channels3.Channel;
import lorviDex.channels3.ChannelSlot;
import lorviDex.channel6.ChannelLayout;
import lorviDex.channel6.ChannelSpec;
import lorviDex.channel6.MixerBase;
import lorviDex.config.JsonObject;
import lorviDex.device2.Device;
import lorviDex.winglayout.WingChannelSpec;

import java.util.ArrayList;
import java.util.List;

public final class WingDevice extends MixerBase {
	public int userRoutingCount;
	/** The channel types under the names the WING uses; the same objects as the base fields. */
	public final Channel channels = input, auxes = aux, buses = mix, mains = main, matrices = matrix;
	/**
	 * The send targets of the strips: the mains, the buses (sent to with individual tap, pan and
	 * on settings) and the matrices.
	 */
	public final Channel mainChannels = main, individualChannels = mix;
	public final ChannelSlot busSlots = new ChannelSlot(matrix);
	/**
	 * The channel type whose send targets say what the strips of the console can feed; a matrix
	 * strip offers its bus mode only where the input channels send to the matrices.
	 */
	public final Channel capabilities = input;

	public WingDevice(Device deviceSetup) {
		JsonObject controls = deviceSetup.getControls();
		int busSendCount = controls.getInt("mixToMixSends", 0);
		int dcaCount = controls.getInt("dcaCount", 8);

		userRoutingCount = controls.getInt("userRouting", 24);

		input.width = 40;
		input.stereo = true;
		aux.width = 8;
		aux.stereo = true;
		mix.width = 16;
		mix.stereo = true;
		matrix.width = 8;
		matrix.stereo = true;
		main.width = 4;
		main.stereo = true;
		dca.width = dcaCount;
		dca.stereo = true;

		mix.name = "Bus";

		ChannelLayout layout = new ChannelLayout();
		ChannelLayout.Group group = makeChannelGroup(0, 1, 14);
		group.names.add(0, "");
		layout.groups.add(group);
		layout.groups.add(makeChannelGroup(1, 0, 14));
		layout.groups.add(makeChannelGroup(2, 0, 24));
		layout.groups.add(makeChannelGroup(3, 0, 19));
		layout.groups.add(makeChannelGroup(4, 0, 9));
		layout.groups.add(makeChannelGroup(5, 0, 24));
		layout.groups.add(makeChannelGroup(6, 0, 14));
		model = layout;
		input.addChannel(mix);
		if (controls.getBoolean("", false))
			input.addChannel(matrix);
		input.addChannel(main);
		aux.slots = input.slots;
		if (busSendCount > 0) {
			if (busSendCount != mix.width)
				mix.slots.add(0, new ChannelSlot.SizedSlot(mix, busSendCount, 0));
			else
				mix.addChannel(mix);
		}
		mix.addChannel(matrix);
		mix.addChannel(main);
		main.addChannel(matrix);

		buildRanges();
	}

	@Override
	public final List<Channel> getChannelTypes() {
		List<Channel> channelTypes = new ArrayList<>();
		channelTypes.add(input);
		channelTypes.add(aux);
		channelTypes.add(mix);
		channelTypes.add(matrix);
		channelTypes.add(main);
		channelTypes.add(dca);
		return channelTypes;
	}

	@Override
	public final ChannelSpec createLayout() {
		return new WingChannelSpec();
	}

	@Override
	public final String getName() {
		return "wing";
	}

	private static ChannelLayout.Group makeChannelGroup(int type, int begin, int end) {
		ChannelLayout.Group group = new ChannelLayout.Group();
		group.label = ChannelNameBinding.formatChannelName(type * 100 + 1);

		for (int i = begin; i <= end; i++) {
			group.names.add(ChannelNameBinding.formatChannelName(type * 100 + i));
		}

		return group;
	}
}
