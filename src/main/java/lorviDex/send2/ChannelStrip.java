package lorviDex.send2;

import lorviDex.choice.ChoiceOption;
import lorviDex.dynamics2.ParamIds;
import lorviDex.util.Registry.Filter;
import lorviDex.itemtree.ItemGroup;
import lorviDex.itemtree.MenuItem;
import lorviDex.menu.IndexedNode;
import lorviDex.menu.ModelNode;
import lorviDex.strips.ChannelFlags;
import lorviDex.param.Parameter;
import lorviDex.channels3.Channel;
import lorviDex.serial.Serialized;
import lorviDex.channel6.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * A mixer strip.
 * Has a {@link #fader} value, an {@link #on} switch and a {@link #pan} value,
 * optional stereo and mono controls and its {@link #sends}.
 */
public class ChannelStrip extends ModelNode implements ChannelFlags {

	/** The output level of the strip */
	@Serialized(key = "fdr") public Parameter<Float> fader;
	/** The on-state of the strip */
	@Serialized(key = "on") public Parameter<Boolean> on;
	/** The pan of the strip. */
	@Serialized(key = "pan") public Parameter<Float> pan;
	/** The stereo on switch of the strip. */
	@Serialized(key = "st") public Parameter<Boolean> stereoOn;
	/** The mono on switch of the strip. */
	@Serialized(key = "m") public Parameter<Boolean> monoOn;
	/** The mono level of the strip. */
	@Serialized(key = "mlvl") public Parameter<Float> monoLevel;
	/** Sends of the strip */
	@Serialized(size = 32, key = "sends") public SendItem[] sends;
	/**
	 * The switch of the mix that a grouped send switch ({@code control3.Bindings}) takes along for
	 * the main send and for sends tapped at a group. Which of the mix's switches that is is not
	 * known to this build (README, "Stand-ins"), so it is null and nothing is taken along.
	 */
	public Parameter<Boolean> panAutomation;
	/**
	 * Stand-in: the switch that lets the console's automation move the sends to this mix; no
	 * console of this build reports one, so it is a value of the app alone and changing it
	 * changes nothing on the console.
	 */
	public final Parameter<Boolean> enableAutomation = lorviDex.observable.Observables.of(Boolean.FALSE);

	/**
	 * Adds the level data views to the given strip and the send menus to this strip.
	 * @param strip The strip that receives the level data views.
	 * @param context The data source that provides levels and sends.
	 */
	public final void buildStrip(lorviDex.strips.ChannelStrip strip, DataSource<?> context) {
		// Hidden container of level views, added in this order: index -1, one per context choice,
		// then -2 and -4.
		ModelNode levelData = new ModelNode();
		MenuItem levelItem = levelData.asItem();
		levelItem.key = "levelData";
		levelItem.category = 7;
		levelItem.setCheckable(false).setHidden();
		levelData.addChild(new BandLevelView(strip, -1, context), false);
		for (ChoiceOption option : context.choices) {
			levelData.addChild(new BandLevelView(strip, option.index, context), false);
		}
		levelData.addChild(new BandLevelView(strip, -2, context), false);
		levelData.addChild(new BandLevelView(strip, -4, context), false);
		strip.listeners.add(levelData, true);

		IndexedNode sendsGroup = new IndexedNode();
		MenuItem sendItemParent = sendsGroup.asItem();
		sendItemParent.key = "sends";
		sendItemParent.label = "Sends";
		sendItemParent.category = 6;
		sendItemParent.setExpanded();
		// One item group per send slot, keyed "0", "1", and so on. The item count always equals
		// sends.length, even when fewer sends are selected.
		for (int i = 0; i < sends.length; i++) {
			ItemGroup group = new ItemGroup();
			group.key = String.valueOf(i);
			sendItemParent.addChild(group);
		}

		ChoiceOption<SendItem>[] choices = selectSends(context);
		// The i-th selected send takes the i-th item group, not the one at its slot. If only slots
		// 2 and 5 are selected, they get items "0" and "1".
		for (int i = 0; i < choices.length; i++) {
			SendItem send = choices[i].value;
			send.setItem(sendItemParent.children().get(i));
			sendsGroup.addChild(send, false);
		}

		addChild(sendsGroup, true);
	}

	/** Sets the fader; the same as {@link #setFader}. */
	public final void selectSends(Parameter<Float> fader) {
		setFader(fader);
	}

	/**
	 * Sets the {@link Parameter} that controls the {@link #on} state of the strip.
	 * @param on The new on state parameter.
	 */
	public final void setOn(Parameter<Boolean> on) {
		this.on = on;
		// The same parameter is published twice: as a hidden on entry and as a visible raw entry,
		// both in category 11.
		MenuItem item = setNamed(ParamIds.strip.on, on);
		item.label = "On (mute)";
		item.category = 11;
		item.setHidden();
		item = setNamed(ParamIds.strip.onRaw, on);
		item.label = "On (mute, raw)";
		item.category = 11;
	}

	public final void setFader(Parameter<Float> fader) {
		this.fader = fader;
		MenuItem item = setNamed(ParamIds.strip.fader, fader);
		item.label = "Fader";
		item.category = 8;
	}

	public final void setPan(Parameter<Float> pan) {
		this.pan = pan;
		MenuItem item = setNamed(ParamIds.strip.pan, pan);
		item.label = "Pan";
		item.category = 12;
	}

	public final void setStereoOn(Parameter<Boolean> stereoOn) {
		this.stereoOn = stereoOn;
		// A null stereo parameter removes its menu entry instead of binding null.
		if (stereoOn == null) removeChild(ParamIds.strip.stereoOn, false);
		else setNamed(ParamIds.strip.stereoOn, stereoOn).label = "Stereo On";
	}

	public final void setMonoOn(Parameter<Boolean> monoOn) {
		this.monoOn = monoOn;
		setNamed(ParamIds.strip.monoOn, monoOn).label = "Mono On";
	}
	public final void setMonoLevel(Parameter<Float> monoLevel) {
		this.monoLevel = monoLevel;
		setNamed(ParamIds.strip.monoLevel, monoLevel).label = "Mono level";
	}

	@Override
	public final Parameter<Boolean> getFlag() {return on;}
	/**
	 * Strips report 0 as their flag value; sends report 1.
	 */
	@Override
	public final int getFlagValue() {return 0;}

	/**
	 * Picks all {@link SendItem sends} that are currently
	 * available in the {@link #sends} array and places them into a {@link ChoiceOption} array
	 * @param context The DataSource that is queried for available sends.
	 * @return The array of sends.
	 */
	public ChoiceOption<SendItem>[] selectSends(DataSource<?> context) {
		// A send is selected when it is available and either has no bus or its bus strip is
		// active.
		return selectSendsWhere(context, (send,strip)->
				send.isAvailable() && (strip == null || strip.isActive()));
	}

	/** The same as {@link #selectSends(DataSource)}. */
	public ChoiceOption<SendItem>[] getSends(DataSource<?> context) {
		return selectSends(context);
	}

	/**
	 * Picks selected {@link SendItem sends} by a custom filter function.
	 * The function argument is the send item and the strip that the send refers to.
	 * If the send has no bus index, a {@code null} strip is provided.
	 * @param context The DataSource that is queried for available sends.
	 * @param filter The filter function.
	 * @return The array of sends.
	 */
	protected final ChoiceOption<SendItem>[] selectSendsWhere(DataSource<?> context, Filter<Boolean, SendItem, lorviDex.strips.ChannelStrip> filter) {
		List<ChoiceOption<SendItem>> result = new ArrayList<>();
		for (int i = 0; i < sends.length; i++) {
			SendItem send = sends[i];
			lorviDex.strips.ChannelStrip strip = null;
			// A negative bus index means no bus, and the filter then gets a null strip. A
			// non-negative index must lie within context.channels.
			if (send.busIndex >= 0) strip = context.channels[send.busIndex];
			if (filter.get(send, strip)) {
				result.add(ChoiceOption.of(send, i));
			}
		}
		// Each option keeps the slot index in sends, not the position in the result.
		return result.toArray(new ChoiceOption[0]);
	}

	/**
	 * This method returns an array of send channels for this channel strip.
	 * If this strip has neither a mono switch nor a mono level, only the LR route is included.
	 * Otherwise, a mono route is added.
	 * @return The array of send channels for this strip.
	 */
	public ChannelRoute[] getRoutes() {
		// The LR route uses the stereo switch and the fader. A mono route is added when either
		// mono parameter is set.
		ChannelRoute lrRoute = new ChannelRoute(stereoOn, fader) {
			@Override public final String getRouteName() {return "LR";}
		};
		return monoOn == null && monoLevel == null
			? new ChannelRoute[]{lrRoute}
		  : new ChannelRoute[]{lrRoute, new ChannelRoute(monoOn, monoLevel) {
					@Override public final String getRouteName() {return "M";}
			}
		};
	}

	/**
	 * Takes a list of {@link #selectSends selected sends} and groups them according
	 * to their channel and consecutive ranges.
	 * @param selected The selected sends.
	 * @param context The data source that contains the selected sends.
	 * @return The list of subsets.
	 */
	public static List<Channel.Run> groupSendsIntoRoutes(
			ChoiceOption<SendItem>[] selected, DataSource<?> context) {
		// Consecutive selected sends merge into one run while they hit the same channel at offsets
		// that rise by one. For example, offsets 0, 1, 2 on channel A followed by 0 on channel B
		// give two runs, with counts 3 and 1.
		List<Channel.Run> result = new ArrayList<>();
		Channel.Run last = null;
		int lastOffset = -1; // the offset of the last inserted send
		for (int i = 0; i < selected.length; i++) {
			ChoiceOption<SendItem> sendOption = selected[i];
			SendItem send = sendOption.value;
			Channel channel = context.channelMap.channelAt(send.busIndex);
			// Offset of the bus within its channel, taken as an absolute value.
			int offset = Math.abs(send.busIndex - channel.start);
			if (last != null && last.getId() == channel.id
					&& lastOffset + 1 == offset) {
				last.count++;
				lastOffset = offset;
			} else {
				// A new run starts at this send. Its channel's base index becomes the send's bus,
				// and firstIndex records the position in selected.
				channel = new Channel(channel);
				channel.start = send.busIndex;
				last = new Channel.Run(channel);
				last.offset = offset;
				last.firstIndex = i;
				last.count = 1;
				result.add(last);
				lastOffset = offset;
			}
		}
		return result;
	}
}
