/*
 * Keeps one insert slot's link assignments for a channel group in step with a router node.
 * Incoming packets go through parse, which reads one pair per channel and stores it in that
 * strip's output link through assign. A ParamListener on each strip's output link reacts to a
 * change by rewriting the matching refs in the mapper's groups. It then re-sends the whole group
 * through writeAll. MainBinding covers the stMain and main channels together at slot 0, and both
 * its parse and its writeAll take stMain first, then main.
 */
package lorviDex.fx;

import lorviDex.util.Pair;
import lorviDex.stream.ByteStream;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.channel6.DataSource;
import lorviDex.strips.ChannelStrip;
import lorviDex.channels3.Channel;
import lorviDex.dynamics2.InsertEffect;
import lorviDex.engine.MixerEngineBase;
import lorviDex.qumixer.MixerBase;
import lorviDex.instrument.Instrument;
import lorviDex.qumixer.MixerChannel;
import lorviDex.options.LinkBase;
import lorviDex.options.OptionGroup;
import lorviDex.options.Ref;
import lorviDex.control.ControlRegistry;

import java.util.HashSet;
import java.util.Set;

/** Binds the output links of a channel group to a router node. */
public class ChannelBinding implements ChannelBinder.ParseHandler, ChannelBinder.WriteHandler {
	/** Which insert slot this map refers to. */
	private final int index;
	/**
	 * Engine data; its channelNames array is indexed by absolute channel number to get the strip
	 * for each position from channel.start onward.
	 */
	final DataSource< ? extends MixerChannel> data;
	/** Source channel group for this map. */
	final Channel channel;
	/**
	 * Supplies the pair codec, the regionTable marker value, findPair and the ref groups that
	 * ParamListener rewrites.
	 */
	final ChannelMapper mapper;
	/** Handles writes to this channel map. */
	protected final ChannelBinder binder;

	public ChannelBinding(Channel channel, int index, Instrument parent, int sysexId, ControlRegistry ctl,
	MixerEngineBase data, ChannelMapper mapper) {
		// Sizes the router by the group's own width; MainBinding passes its own wider total
		// instead.
		this(channel, index, parent, sysexId, ctl, data, mapper, channel.width);
	}

	protected ChannelBinding(Channel channel, int index, Instrument parent, int sysexId, ControlRegistry reg,
	MixerEngineBase data, ChannelMapper mapper, int width) {
		this.index = index;
		this.data = data;
		this.channel = channel;
		this.mapper = mapper;
		// With no positive sysex id, no router, binder or listener is created and binder stays
		// null. writeAll needs a binder, and listeners are only attached after one exists.
		if(sysexId <= 0) {
			binder = null;
			return;
		}

		// Router size is three per channel, the same as WideCodec's pair size. For example, width
		// 8 gives 24.
		final RouterNode router = new RouterNode(reg, parent.getPrefix() + '/' + sysexId, width * 3);
		reg.register(router);
		binder = new ChannelBinder(router, 0, this, this);

		// One listener per strip, on the second parameter of the link in this binding's slot, so a
		// change there triggers ParamListener.dataChanged.
		for(final ChannelStrip strip : this.data.getStrips(channel)) {
			final InsertEffect effect = strip.getOutputs()[index];
			effect.getLink().getSecond().addListener(new ParamListener(strip, effect));
		}
	}

	@Override
	public void parse(ChannelBinder binder, byte[] data) {
		final ByteStream buffer = new ByteStream(data);
		for(int i = channel.start, remaining = i + channel.width; i < remaining; i++) {
			// One unsigned byte then one int per channel, in the order WideCodec reads them. A
			// group starting at 4 with width 2 fills channels 4 and 5.
			final int leftAssigned = buffer.readByte() & 0xff;
			final int rightAssigned = buffer.readInt();
			assign(leftAssigned, rightAssigned, this.data.channelNames[i]);
		}
	}

	@Override
	public final void write(ByteStream buffer, LinkBase map, ChannelStrip strip) {
		// The strip argument is ignored; the mapper's codec alone decides the encoding.
		mapper.getCodec().write(buffer, map);
	}

	/** Assign a parameter in the context of the given channel. This sets the mapping
	 * for the selected insert effect, the one created with this map. */
	final void assign(int leftAssigned, int rightAssigned, ChannelStrip channel) {
		final InsertEffect effect = getEffect(channel);
		// A strip with no effect in this slot is skipped without error.
		if(effect == null) { return; }

		final LinkBase link = effect.getLink();
		final Parameter left = link.indexParam();
		final Parameter right = link.typeParam();
		// Index is set before type, both with a null source, unlike the re-set in dataChanged,
		// which passes the binding.
		left.set(Integer.valueOf(leftAssigned), null);
		right.set(Integer.valueOf(rightAssigned), null);
	}

	private InsertEffect getEffect(ChannelStrip channel) {
		return channel.getOutputs()[index];
	}

	/** Attached to the second parameter of a strip's output link. */
	final class ParamListener implements ParameterListener {
		final ChannelStrip strip;
		final InsertEffect effect;

		ParamListener(ChannelStrip channel, InsertEffect effect) {
			this.strip = channel;
			this.effect = effect;
		}

		@Override
		public final void dataChanged(Object oldObject, Object newObject) {
			final Integer oldData = (Integer) oldObject;
			// A null new value ends handling before any ref is touched or a packet is written.
			if(newObject == null) { return; }

			final ChannelBinding map = ChannelBinding.this;
			final ChannelStrip source = strip;
			final InsertEffect effect = this.effect;

			final LinkBase[] slots = effect.getSlots();
			final Set<OptionGroup<Ref>> dirty = new HashSet<OptionGroup<Ref>>();
			for(int idx = 0; idx < slots.length; idx++) {
				// propagate change / updated assignment to linked slot if any
				final LinkBase slot = slots[idx];
				// The pair this strip and slot should now hold, looked up per slot index.
				final Pair<Integer, Integer> pair = map.mapper.findPair(source, map.index, idx);
				final int oldFirst = ((Integer) slot.indexParam().get()).intValue();
				final int oldSecond = ((Integer) slot.typeParam().get()).intValue();
				for(final OptionGroup<Ref> group : map.mapper.getRefs()) {
					boolean dirtyGroup = false;

					for(final Ref ref : group.items) {
						// The ref whose group id and index equal the slot's old index and type
						// takes over the new pair.
						if(oldFirst == group.id && oldSecond == ref.index) {
							ref.left.set(pair.first, null);
							ref.right.set(pair.second, null);
							dirtyGroup = true;
							// Skips the test below, which would otherwise find the pair just
							// written and clear it again.
							continue;
						}

						final int left = ref.left.get().intValue();
						final int right = ref.right.get().intValue();
						// Any other ref already holding the new pair is reset to the regionTable
						// value with type 0, so the pair moves rather than being copied.
						if(left == pair.first.intValue() && right == pair.second.intValue()) {
							ref.left.set(Integer.valueOf(map.mapper.regionTable.getValue()), null);
							ref.right.set(Integer.valueOf(0), null);
							dirtyGroup = true;
						}
					}

					if(dirtyGroup) {
						dirty.add(group);
					}
				}
			}

			// re-set the first ref of each changed group with this map as source to notify listeners
			for(final OptionGroup<Ref> group : dirty) {
				// Setting the first ref's right value to itself, with this binding as source,
				// fires that group's listeners once per changed group.
				final Parameter right = group.items.get(0).right;
				right.set(right.get(), map);
			}

			map.writeAll();
		}
	}

	/** Create a new packet buffer and write all channel maps in order. */
	protected void writeAll() {
		final ByteStream buffer = binder.newBuffer();
		// Walks channel.start up to but not including start + width; entries follow channel order.
		for(int i = channel.start, remaining = i + channel.width; i < remaining; i++) {
			writeStrip(data.channelNames[i], buffer);
		}

		binder.flush(buffer);
	}

	protected final void writeStrip(ChannelStrip channel, ByteStream buffer) {
		// Inactive strips write nothing, so the entries after them move forward in the buffer.
		if(!channel.isActive()) { return; }

		final LinkBase slot = getEffect(channel).getLink();
		assert slot != null;
		mapper.getCodec().write(buffer, slot);
		// Stereo groups write one pair per strip; only mono groups may add a second.
		if(this.channel.stereo) { return; }

		if(channel.target.paired) {
			// When the index holds the regionTable marker, the same pair is written twice.
			// Otherwise the type is raised by one, so (4, 6) is followed by (4, 7).
			if(((Integer) slot.indexParam().get()).intValue() == mapper.regionTable.getValue()) {
				mapper.getCodec().write(buffer, slot);
			} else {
				mapper.getCodec().write(buffer, ((Integer) slot.indexParam().get()).intValue(), ((Integer) slot.typeParam().get())
					.intValue() + 1);
			}
		}
	}

	/** Channel mapping binding for engine main channel. */
	public static final class MainBinding extends ChannelBinding {
		public MainBinding(Channel channel, Instrument parent, int sysexId, ControlRegistry ctl,
		MixerEngineBase data, ChannelMapper mapper) {
			// Width is main + 2 × stMain + 2 × stFxSend. For example, 1, 1 and 4 give 1 + 2 + 8 =
			// 11, so the router size is 33.
			super(channel, 0, parent, sysexId, ctl, data, mapper,
			(((MixerBase) data.mixer).main.width + (((MixerBase) data.mixer).stMain.width << 1) + (((MixerBase) data.mixer).stFxSend.width << 1)));
		}

		@Override
		protected final void writeAll() {
			final ByteStream buffer = binder.newBuffer();
			final Channel main = data.mixer.stMain;
			final Channel center = data.mixer.main;
			// stMain strips go first and main strips second, matching the order parse reads them.
			for(int i = 0; i < main.width; i++) {
				writeStrip(data.channelNames[i + main.start], buffer);
			}

			for(int i = 0; i < center.width; i++) {
				writeStrip(data.channelNames[i + center.start], buffer);
			}

			binder.flush(buffer);
		}

		@Override
		public final void parse(ChannelBinder binder, byte[] data) {
			final ByteStream buffer = new ByteStream(data);
			final Channel main = this.data.mixer.stMain;
			final Channel center = this.data.mixer.main;
			for(int i = 0; i < main.width; i++) {
				final int leftAssigned = buffer.readByte() & 0xff;
				final int rightAssigned = buffer.readInt();
				assign(leftAssigned, rightAssigned, this.data.channelNames[i + main.start]);
				// Three bytes are skipped after each stMain pair, one WideCodec-sized block, so
				// the next pair lines up.
				buffer.skip(3);
			}

			for(int i = 0; i < center.width; i++) {
				final int leftAssigned = buffer.readByte() & 0xff;
				final int rightAssigned = buffer.readInt();
				assign(leftAssigned, rightAssigned, this.data.channelNames[i + center.start]);
			}
		}
	}
}
