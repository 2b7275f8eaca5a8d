/*
 * Requests meter streams through a MeterRequester and spreads each reply's bytes over the strips'
 * controls. onMessage picks a decoder from the character at index 8 of the reply path, which in a
 * "/meters/N" path is the digit N matching the type number used to send. start sends types 1, 8
 * and optionally 6; select, requestSpectrum, requestDisplay, subscribe and startMetering send 0,
 * 4, 9, 7 and 3. The cancel methods stop them again. selectedChannel is shared between select and
 * the type 0 and type 1 decoders.
 */
package lorviDex.meter2;

import lorviDex.mixer7.MixerSettings.AutomixChannel;
import lorviDex.channel6.DataSource;
import lorviDex.channel6.MixerBase;
import lorviDex.channels3.Channel;
import lorviDex.control.Control;
import lorviDex.message.MessageCodec;
import lorviDex.message.Message;
import lorviDex.meterbank.MeterBank;
import lorviDex.meterbank.MeterChannelGroup;
import lorviDex.metering.MeterHandler;
import lorviDex.metering.MeterRequester;
import lorviDex.mixermodel.MeterContext;
import lorviDex.playback.ReferenceCounter;
import lorviDex.sender.PacketSender;
import lorviDex.strips.ChannelStrip;
import lorviDex.mixermodel.MonitorSection;
import lorviDex.bus.Bus;
import lorviDex.help.HelpInfo;

public final class MeterPresenter implements MeterHandler
{
	/**
	 * setSender replaces this, passing the old requester to the new one.
	 */
	private MeterRequester sender;

	private final DataSource<?> device;
	private final MixerBase config;
	/**
	 * startMetering sends type 3 only when acquire(0) returns true, and stopMetering cancels only
	 * when release(0) returns true.
	 */
	private final ReferenceCounter toggles;

	/**
	 * -1 means no strip is selected. select sets it, and a negative select or reset clears it.
	 */
	private int selectedChannel = -1;
	/**
	 * Holds either 16 entries, one per strip 0-15, or none when any of those strips lacks an
	 * "amix" group. An empty array blocks type 7 subscriptions.
	 */
	private final AutomixChannel[] amixers;
	/**
	 * Stays null when the device has no extras, which makes the type 9 decoder do nothing.
	 */
	private MonitorSection bus;

	public MeterPresenter(MeterContext device, PacketSender packetSender)
	{
		toggles = new ReferenceCounter();

		this.device = device;
		config = device.mixer;

		sender = new MeterRequester(packetSender);

		if(device.extras.length > 0)
		 bus = (MonitorSection)device.extras[0];

		AutomixChannel[] result = new AutomixChannel[16];
		for(int i = 0; i < 16; i++)
		{
			AutomixChannel amix;
			// Stops at the first strip without an amix group and discards the entries found so
			// far, so a partial set is never kept.
			if((amix = (AutomixChannel)device.strips[i].listeners.getChildGroup("amix")) == null)
			{
				result = new AutomixChannel[0];
				break;
			}
			result[i] = amix;
		}
		amixers = result;
	}

	@Override public final void setSender(PacketSender packetSender)
	{
		sender = new MeterRequester(packetSender, sender);
	}

	@Override public final void onMessage(Message message)
	{
		final String address = message.path;
		final byte[] payload = (byte[])message.value;
		switch(address.charAt(8))
		{
		// Type 8 holds one value per DCA strip, value k at byte 5 + 2k. For example, if dca.start
		// were 24, strip 26 would read byte 9.
		case '8':
			{
			byte[] bytes = payload;
			MeterPresenter presenter = this;
			int order = 0;
			Channel dca = presenter.config.dca;
			for(int i = 0; i < dca.width; i++)
			{
				presenter.device.strips[i + dca.start].sendRouting.set(bytes[5 + (order << 1)]);
				order++;
			}
			}
			break;

		// Type 6 holds gate gain reductions in slots 0-15, at byte 5 + 2i. A strip without a gate
		// leaves its slot unread but still occupies it.
		case '6':
			{
			byte[] bytes = payload;
			MeterPresenter presenter = this;
			for(int i = 0; i < 16; i++)
			{
				Control fader;
				if((fader = presenter.device.strips[i].gate) != null)
				 fader.gainReduction.set(bytes[5 + (i << 1)]);
			}

			// Dynamics gain reductions follow the 16 gate slots. The slot advances even for strips without dynamics,
			// which keeps later positions aligned; slot 16 is read from byte 37.
			int slot = 16;
			for(int i = 0; i < 16; i++)
			{
				Control mute;
				if((mute = presenter.device.strips[i].dynamics) == null)
				{
					slot++;
				}
				else
				{
					mute.gainReduction.set(bytes[5 + (slot << 1)]);
					slot++;
				}
			}

			// Mix dynamics follow in slots 32 to 31 + mix.width, one slot per strip whether or not
			// it has dynamics. For example, 6 mix strips use slots 32-37, bytes 69-79.
			Channel mix = presenter.config.mix;
			for(int i = 0; i < mix.width; i++)
			{
				Control mute;
				if((mute = presenter.device.strips[i + mix.start].dynamics) == null)
				{
					slot++;
				}
				else
				{
					mute.gainReduction.set(bytes[5 + (slot << 1)]);
					slot++;
				}
			}

			Control mute;
			// The main dynamics comes after 16 input and mix.width mix dynamics, at slot 32 +
			// mix.width.
			if((mute = presenter.device.strips[presenter.config.main.start].dynamics) != null)
			 mute.gainReduction.set(bytes[5 + (slot << 1)]);
			}
			break;

		// Type 9 is decoded only when a MonitorSection exists. The two monitor meters read bytes 5
		// and 7, and strip 16's two send routings read bytes 9 and 11.
		case '9':
			{
			byte[] bytes = payload;
			MeterPresenter presenter = this;
			if(bus != null)
			{
				HelpInfo[] meters;
				(meters = presenter.bus.meters)[0].set(bytes[5]);
				meters[1].set(bytes[7]);

				ChannelStrip strip = presenter.device.strips[16];
				strip.sendRouting.set(bytes[9]);
				strip.sendRouting2.set(bytes[11]);
			}
			}
			break;

		// Type 7 holds one automix value per strip at byte 5 + 2i. With an empty amixers array
		// nothing is read.
		case '7':
			{
			byte[] bytes = payload;
			MeterPresenter presenter = this;
			for(int i = 0; i < presenter.amixers.length; i++)
			 presenter.amixers[i].pending.set(bytes[5 + (i << 1)]);
			}
			break;

		// Type 3 holds four meter bank groups of 28 bytes each, starting at byte 5. Group 0 reads
		// level 0 at 5, level 1 at 7, ten bus values at 8-27, peak 0 at 29 and peak 1 at 31, and
		// group 1 then starts at 33.
		case '3':
			{
			byte[] bytes = payload;
			MeterPresenter presenter = this;
			int offset = 5;
			MeterBank bank;
			if((bank = (MeterBank)presenter.device.extension) != null)
			{
				MeterChannelGroup group;
				for(int i = 0; i < 4; i++)
				{
					(group = bank.groups[i]).levels[0].set(bytes[offset]);
					offset += 2;
					group.levels[1].set(bytes[offset]);
					offset++;

					Bus[] buses = bank.buses;
					int start;
					// Group i fills buses i*10 to i*10+9, so the bank needs at least 40 buses.
					for(int end = (start = i * 10) + 10, j = start; j < end; j++)
					{
						Bus meter = buses[j];

						// 16-bit little-endian value
						int at = offset;
						// The high byte keeps its sign while the low byte is masked to 0-255. For
						// example, 0x34 then 0x12 gives 0x1234, and a high byte of 0xFF gives a
						// negative value.
						meter.set(bytes[at + 1] << 8 | bytes[at] & 0xFF);
						offset += 2;
					}
					offset++;

					group.peaks[0].set(bytes[offset]);
					offset += 2;
					group.peaks[1].set(bytes[offset]);
					offset += 2;
				}
			}
			}
			break;

		// Type 1 walks strips from 0 to the end of the fxSend range, giving each strip one
		// position, or two if its target is stereo. Two return values for the main strip follow.
		case '1':
			{
			byte[] bytes = payload;
			MeterPresenter presenter = this;
			int order = 0;
			int last = presenter.config.fxSend.start + presenter.config.fxSend.width;
			ChannelStrip strip;
			for(int i = 0; i < last; i++)
			{
				strip = presenter.device.strips[i];
				// The selected strip's positions are skipped, since the type 0 decoder sets its
				// values. Mono skips one position and stereo two, because continue bypasses the
				// final order++ only for mono. For example, with mono strips and strip 2 selected,
				// strip 3 reads byte 11.
				if(i == presenter.selectedChannel)
				{
					order++;
					if(!strip.target.stereo)
					 continue;
				}
				else
				{
					strip.sendRouting.set(bytes[5 + (order << 1)]);

					if(strip.target.stereo)
					{
						order++;
						strip.sendRouting2.set(bytes[5 + (order << 1)]);
					}
				}
				order++;
			}

			// The main strip's return values directly follow the last send position.
			strip = presenter.device.strips[presenter.config.main.start];
			strip.returnRouting.set(bytes[5 + (order << 1)]);
			order++;
			strip.returnRouting2.set(bytes[5 + (order << 1)]);
			}
			break;

		// Type 4 writes 100 bins, taken from every second byte starting at 5, into the analyzer's
		// array in place, then fires one change notification. The array must hold at least 100
		// values.
		case '4':
			{
			byte[] bytes = payload;
			MeterPresenter presenter = this;
			if(device.analyzer != null)
			{
				float[] values = presenter.device.analyzer.spectrum.getValue();
				for(int i = 0; i < 100; i++)
				 values[i] = bytes[5 + (i << 1)];
				presenter.device.analyzer.spectrum.fireChanged((Object)null);
			}
			}
			break;

		// Type 0 carries the selected strip's detail at fixed bytes 5 to 15. A reply arriving
		// after select(-1) or reset is ignored.
		case '0':
			{
			byte[] bytes = payload;
			MeterPresenter presenter = this;
			if(presenter.selectedChannel != -1)
			{
				ChannelStrip strip = presenter.device.strips[presenter.selectedChannel];
				strip.sendRouting.set(bytes[5]);
				if(strip.sendRouting2 != null)
				 strip.sendRouting2.set(bytes[7]);

				Control fader;
				if((fader = strip.gate) != null)
				 fader.gainReduction.set(bytes[9]);

				Control mute;
				if((mute = strip.dynamics) != null)
				 mute.gainReduction.set(bytes[11]);

				strip.returnRouting.set(bytes[13]);
				if(strip.returnRouting2 != null)
				 strip.returnRouting2.set(bytes[15]);
			}
			}
			break;
		}
	}

	/**
	 * Only type 7 is handled, and only when automix groups were found. Other types and all args
	 * are ignored.
	 */
	@Override public final void subscribe(int type, int... args)
	{
		if(type == 7 && amixers.length != 0) sender.send(7, MessageCodec.encodeStringString("/meters", "/meters/7"));
	}

	@Override public final void unsubscribe(int type, int... args)
	{
		// Cancels type 7 even if it was never sent because amixers is empty.
		if(type == 7) sender.cancel(7);
	}

	@Override public final void start(boolean all)
	{
		// Types 1 and 8 are always requested.
		sender.send(1, MessageCodec.encodeStringString("/meters", "/meters/1"));
		sender.send(8, MessageCodec.encodeStringString("/meters", "/meters/8"));
		// Type 6 (gate and dynamics gain reduction) is requested only when all is true.
		if(all) sender.send(6, MessageCodec.encodeStringString("/meters", "/meters/6"));
	}

	/**
	 * A negative channel cancels type 0 and clears the selection. Otherwise the selection is
	 * stored before the request, so type 1 replies skip that strip from then on.
	 */
	@Override public final void select(int channel)
	{
		if(channel < 0)
		{
			sender.cancel(0);
			selectedChannel = -1;
		}
		else
		{
			selectedChannel = channel;
			sender.send(0, MessageCodec.encodeStringStringInt("/meters", "/meters/0", channel));
		}
	}

	/**
	 * This guard matches the type 4 decoder, which also needs an analyzer.
	 */
	@Override public final void requestSpectrum()
	{
		if(device.analyzer == null) return;
		sender.send(4, MessageCodec.encodeStringString("/meters", "/meters/4"));
	}

	/**
	 * Sent even when there is no MonitorSection, in which case the decoder ignores the reply.
	 */
	@Override public final void requestDisplay()
	{
		sender.send(9, MessageCodec.encodeStringString("/meters", "/meters/9"));
	}

	@Override public final void startMetering()
	{
		if(!toggles.acquire(0)) return;
		sender.send(3, MessageCodec.encodeStringString("/meters", "/meters/3"));
	}

	@Override public final void stopMetering()
	{
		if(!toggles.release(0)) return;
		sender.cancel(3);
	}

	/**
	 * Cancels every request but leaves the toggles counts and the automix setup unchanged.
	 */
	@Override public final void reset()
	{
		sender.cancelAll();
		selectedChannel = -1;
	}
}
