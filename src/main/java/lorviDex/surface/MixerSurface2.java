/*
 * Lays out a control surface of sixteen channel strips, a main strip and layer, tempo, utility and
 * transport buttons, then binds each control to mixer actions. createControls builds the controls
 * with string ids. The nested ChannelBindings, built in bindSink, maps those same ids (for example
 * "fdr-ch3" or "knb-main") to assignables that bind actions from the store. onUpdate passes fixed
 * SysEx messages to the buffer, but only when the buffer reports itself valid. Some assignables
 * take objects from the store registry and set fields on them before binding.
 */
package lorviDex.surface;

import lorviDex.mixer.ControlSink;
import lorviDex.channel5.FaderSendParam;
import lorviDex.channel5.FxRack;
import lorviDex.util.HexCodec;
import lorviDex.surface.SurfaceControl;
import lorviDex.ui.DeviceContext;
import lorviDex.device.SysexBuffer;
import lorviDex.dynamics2.ParamIds;
import lorviDex.menu.PathJoiner;
import lorviDex.midi.ActionLayerChange;
import lorviDex.context.Context;
import lorviDex.switches.SwitchControl;
import lorviDex.widget.ButtonControl;
import lorviDex.widget.FaderControl;
import lorviDex.widget.KnobControl;
import lorviDex.widget.LcdControl;

import java.util.ArrayList;
import java.util.List;

// Control surface with 16 channel strips plus a main strip
public final class MixerSurface2 extends BaseSurface
{

	public MixerSurface2(DeviceContext deviceContext)
	{
		super(deviceContext);
	}

	@Override
	public final boolean isActive() {return false;}

	@Override
	public final int getChannelType() {return 7;}

	@Override
	public final void onUpdate(final SysexBuffer<?> buffer)
	{

		// An invalid buffer gets no messages at all, so neither process call below runs.
		if (!buffer.isValid())
			return;

		// Decoded into a byte array that starts with the SysEx start byte 0xF0 and ends with 0xF7,
		// the framing the MIDI standard uses for system exclusive messages.
		final byte[] rawIntercept1 = HexCodec.decode("f0000074 3c1a03 0140 00006600250002000e001600200000010400000040000400160050002c0004000a000a003800380000003000040002000000160048000b00480048002e007f01200108002400240038006c007a0000000001460012002200060039002e0120002600080050001600060002002101420100005a000000000076003e0170002c00020006006b007f01000009000e00090010013a0000001901000019012c001a002c007c001a0020001b001b000400100007000a002200060018000d0008006c00f7");

		buffer.process(rawIntercept1);

		// Blank everything after the header
		for (int i = 0x9; i < rawIntercept1.length; i++)
			rawIntercept1[i] = 0;

		// Starts at index 0xB (11) and steps four bytes, clearing offsets 0 and 2 of each group,
		// e.g. indices 11 and 13, then 15 and 17.
		for (int i = 0xB; i < rawIntercept1.length; i += 4)
		{
			rawIntercept1[i] = 0;
			rawIntercept1[i + 2] = 0;
		}

		// Restore the SysEx end byte
		rawIntercept1[rawIntercept1.length - 1] = (byte) 0xF7;

		// A second, separate message processed after the first; its hex string is decoded again on
		// every update.
		buffer.process(HexCodec.decode("f0000074 3c1a01 0455 0000 53656c6563742043686e312020202020202020202043686e2031202050616e2020202053656c6563742043686e322020202020202020202043686e2032202050616e2020202053656c6563742043686e332020202020202020202043686e2033202050616e2020202053656c6563742043686e342020202020202020202043686e2034202050616e2020202053656c6563742043686e352020202020202020202043686e2035202050616e2020202053656c6563742043686e362020202020202020202043686e2036202050616e2020202053656c6563742043686e372020202020202020202043686e2037202050616e2020202053656c6563742043686e382020202020202020202043686e2038202050616e2020202053656c6563742043686e392020202020202020202043686e2039202050616e2020202053656c6563742043686e313020202020202020202043686e2031302050616e2020202053656c6563742043686e313120202020202020202043686e2031312050616e2020202053656c6563742043686e313220202020202020202043686e2031322050616e2020202053656c6563742043686e313320202020202020202043686e2031332050616e2020202053656c6563742043686e313420202020202020202043686e2031342050616e2020202053656c6563742043686e313520202020202020202043686e2031352050616e2020202053656c6563742043686e313620202020202020202043686e2031362050616e20202020434820312d31364c522020202020202020202020202020202020202020202020202020f7"));
	}

	@Override
	public final List<SurfaceControl> createControls(final Context ctx)
	{
		// Each channel adds eight controls, so the 16 strips give 128, and 25 main, layer, tempo,
		// utility and transport controls follow, 153 in all.
		final List<SurfaceControl> controlList = new ArrayList<>();

		SurfaceControl thisControl;

		for (int chanI = 0; chanI < 16; chanI++)
		{
			// Channel fader ids have no dash before the number ("fdr-ch0"), and populate uses the
			// same spelling, so both must change together.
			controlList.add(new FaderControl(ctx, context, chanI, "fdr-ch" + chanI,
							3, 0));

			// Names are one-based ("Select-1" to "Select-16") while ids are zero-based; btn-flip's
			// prefixAction matches on the "Select-" prefix.
			thisControl = new ButtonControl(ctx, context, "ch-sel-" + chanI,
							"Select-" + (chanI + 1), chanI);
			((ButtonControl) thisControl).toggle = true;
			controlList.add(thisControl);

			controlList.add(new LcdControl(ctx, context, chanI, "lcd-ch-" + chanI));

			controlList.add(new KnobControl(ctx, context, chanI, "knb-ch-" + chanI,
							"Ch knob-" + (chanI + 1)));

			// Switch numbers are offset by channel in blocks of 16: knob press 16–31, solo 32–47,
			// mute 48–63 and fader touch 96–111, so channel 5 gets 21, 37, 53 and 101.
			controlList.add(thisControl = new SwitchControl(ctx, context,
							"knb-ch-btn-" + chanI, "Knob Press-" + (chanI + 1),
							4, chanI + 16));

			// Only knob press and fader touch get defaultValue -1 here; solo and mute keep the
			// default their class sets.
			thisControl.defaultValue = -1;

			controlList.add(new SwitchControl(ctx, context, "ch-solo-" + chanI,
							"Solo-" + (chanI + 1), 4, chanI + 32));
			controlList.add(new SwitchControl(ctx, context, "ch-mute-" + chanI,
							"Mute-" + (chanI + 1),
							4, chanI + 48));

			thisControl = (new SwitchControl(ctx, context, "fdr-ch-touch-" + chanI,
							"Fader Touch-" + (chanI + 1), 4, chanI + 96));

			thisControl.defaultValue = -1;

			controlList.add(thisControl);

		}

		// The main fader passes 15 as its index, the same index as the last channel fader, but
		// with 5, 2 instead of 3, 0 as trailing arguments.
		controlList.add(new FaderControl(ctx, context, 15, "fdr-main", 5, 2));
		controlList.add(new ButtonControl(ctx, context, "btn-user", "User", 112));
		controlList.add(new LcdControl(ctx, context, 126, "lcd-main"));
		controlList.add(new KnobControl(ctx, context, 97, "knb-main", "Main Knob"));

		// Main-strip switch numbers 113–115 and 127 lie outside the channel ranges 16–63 and
		// 96–111.
		thisControl = new SwitchControl(ctx, context, "knb-main-btn", "Main Knob Press", 4, 113);
		thisControl.defaultValue = -1;
		controlList.add(thisControl);
		controlList.add(new SwitchControl(ctx, context, "main-solo", "Main Solo", 4, 114));

		controlList.add(new SwitchControl(ctx, context, "main-mute", "Main Mute", 4, 115));

		thisControl = new SwitchControl(ctx, context, "fdr-main-touch", "Main Fader Touch", 4, 127);
		thisControl.defaultValue = -1;
		controlList.add(thisControl);


		// ledMode and toggle belong to ButtonControl, so the SurfaceControl reference is cast
		// before they are set.
		thisControl = new ButtonControl(ctx, context, "tap", "Tempo", 0x58);
		((ButtonControl) thisControl).ledMode = 6;
		thisControl.defaultValue = 0;
		controlList.add(thisControl);

		// Layer buttons take numbers 0x40–0x47 (64–71); populate binds each one to layerAction
		// with its zero-based index.
		for (int laySel = 0; laySel < 8; laySel++)
			controlList.add(new ButtonControl(ctx, context, "btn-layer-" + laySel, "Layer " + (laySel + 1), 0x40 + laySel));


		thisControl = new ButtonControl(ctx, context, "util-knob", "Utility Knob", 0x50);
		((ButtonControl) thisControl).toggle = true;
		controlList.add(thisControl);

		// Transport
		controlList.add(new ButtonControl(ctx, context, "btn-play", "Play", 0x51));
		// Play through Spill use consecutive numbers 0x51–0x57, between the utility knob at 0x50
		// and tempo at 0x58.
		controlList.add(new ButtonControl(ctx, context, "btn-stop", "Stop", 0x52));
		controlList.add(new ButtonControl(ctx, context, "btn-rec", "Red", 0x53));

		controlList.add(new ButtonControl(ctx, context, "btn-new", "New", 0x54));
		controlList.add(new ButtonControl(ctx, context, "btn-cstm", "CSTM", 0x55));
		controlList.add(new ButtonControl(ctx, context, "btn-flip", "Flip", 0x56));
		controlList.add(new ButtonControl(ctx, context, "btn-spill", "Spil", 0x57));

		return controlList;
	}

	/**
	 * A new ChannelBindings is built on each call, so the label and key tables are resolved again
	 * from the current context.
	 */
	@Override
	public final void bindSink(final ControlSink sink)
	{
		(new ChannelBindings(context, sink)).assignAll();
	}

	/**
	 * Maps the ids from createControls to assignables; knob and LCD bindings index per-channel
	 * tables that the constructor builds.
	 */
	static final class ChannelBindings extends Surface {

		/**
		 * Seventeen entries each: indices 0–15 hold the resolved names of the channel knob and
		 * select controls, index 16 those of the main knob and User button.
		 */
		final String[] knobLabels, selectLabels;

		// Knob parameter per channel index: gate, then dynamics
		final String[] gateKeys = new String[]
						{
										"gate." + ParamIds.Dynamics.id,
										"gate." + ParamIds.Dynamics.release,
										null,
										"gate." + ParamIds.Dynamics.ratio,
										"gate." + ParamIds.Dynamics.attack,
										"gate." + ParamIds.Dynamics.hold,

										null,
										null,
										null,

										PathJoiner.joinPath("dyn", ParamIds.Dynamics.id),
										PathJoiner.joinPath("dyn", ParamIds.Dynamics.range),
										PathJoiner.joinPath("dyn", ParamIds.gain),
										null,
										PathJoiner.joinPath("dyn", ParamIds.Dynamics.ratio),
										PathJoiner.joinPath("dyn", ParamIds.Dynamics.attack),
										PathJoiner.joinPath("dyn", ParamIds.Dynamics.hold)


						};


		/**
		 * Five bands of four entries give 20 keys, but knob bindings read only indices 0–15, bands
		 * 0 to 3; channel 6 reads band 1 gain (6 / 4 = 1, 6 % 4 = 2), and channel 7 reads the null
		 * slot.
		 */
		final List<String> peqKeys = new ArrayList<>(16);


		public ChannelBindings(final DeviceContext deviceContext, final ControlSink controlSink)
		{
			super(deviceContext, controlSink);
			knobLabels = new String[17];
			selectLabels = new String[17];


			// The loop also resolves "knb-ch-16" and "ch-sel-16", ids createControls never makes;
			// the two assignments after the loop overwrite that slot.
			for (int i = 0; i < knobLabels.length; i++)
			{
				knobLabels[i] = context.resolve("knb-ch-" + i);
				selectLabels[i] = context.resolve("ch-sel-" + i);
			}

			knobLabels[16] = context.resolve("knb-main");
			selectLabels[16] = context.resolve("btn-user");


			// PEQ band list: freq, q, gain and an empty slot per band
			for (int bandNr = 0; bandNr <= 4; bandNr++)
			{
				// The trailing dot gives keys such as "peq.bands.2." followed by the parameter id,
				// joined directly rather than through PathJoiner.
				final String peqPath = "peq.bands." + bandNr + ".";

				this.peqKeys.add(peqPath + ParamIds.freq);
				this.peqKeys.add(peqPath + ParamIds.Q);
				this.peqKeys.add(peqPath + ParamIds.gain);
				this.peqKeys.add(null);
			}

		}

		@Override
		protected final void populate()
		{
			// Each anonymous IndexedAssignable keeps its own index from the constructor argument
			// and reads it back as index in assign.
			for (int i = 0; i < 8; i++)
			{
				final int chNr = i;
				final String linkId = "btn-layer-" + i;
				assignments.put(linkId, new IndexedAssignable(chNr) {
					@Override public final void assign(final SurfaceControl control)
					{
						control.bind(store.layerAction(index));
					}});
			}

			for (int i = 0; i < 16; i++)
			{
				final int chNr = i;

				// linkId is reused for the six per-channel ids; the knob-press and fader-touch
				// switches get no entry in this loop.
				String linkId = "fdr-ch" + i;
				assignments.put(linkId, new IndexedAssignable(chNr) {
					@Override public final void assign(final SurfaceControl control) {control.bind(store.faderAction(index));}});


				linkId = "ch-sel-" + i;
				assignments.put(linkId, new IndexedAssignable(chNr) {
					@Override public final void assign(final SurfaceControl control) {
						control.bind(store.selectAction(index));
						// The select button carries two bindings: the select action as primary and
						// the channel view marked secondary.
						control.bind(store.channelViewAction(index).secondary());
					}});

				linkId = "ch-mute-" + i;
				assignments.put(linkId, new IndexedAssignable(chNr) {
					@Override public final void assign(final SurfaceControl control) {
						control.bind(store.muteAction(index));}});

				linkId = "ch-solo-" + i;
				assignments.put(linkId, new IndexedAssignable(chNr) {
					@Override public final void assign(final SurfaceControl control) {
						control.bind(store.soloAction(index));}});

				linkId = "lcd-ch-" + i;
				assignments.put(linkId, new IndexedAssignable(chNr) {
					@Override public final void assign(final SurfaceControl control) {
						// In order: select label at 1, mute state, status, then the knob label at
						// 1 and at 2; lcd-main repeats this order with index 16 and the main mute.
						control.bind(store.labelAction(name, selectLabels[index], 1));
						control.bind(store.muteAction(index));
						control.bind(store.statusAction());
						control.bind(store.labelAction(name, knobLabels[index], 1));
						control.bind(store.labelAction(name, knobLabels[index], 2));
					}});

				linkId = "knb-ch-" + i;
				assignments.put(linkId, new IndexedAssignable(chNr) {
					@Override public final void assign(final SurfaceControl control) {
						// The primary binding is the channel fader parameter; the three secondary
						// bindings come from gateKeys, the input gain and peqKeys, each read at
						// the channel number.
						control.bind(store.channelParamAction(index, PathJoiner.joinPath(ParamIds.root, ParamIds.channel.fader)));
						// Channels 0–5 read gate keys and 9–15 dynamics keys, while channels 2, 6,
						// 7, 8 and 12 get a null key.
						control.bind(store.paramAction(gateKeys[index]).secondary());
						control.bind(store.channelParamAction(index, ParamIds.Input.section.id + "." + ParamIds.gain).secondary());
						control.bind(store.paramAction(peqKeys.get(index)).secondary());
					}});
			}

			assignments.put("btn-flip", new Assignable() {
				@Override public void assign(final SurfaceControl control)
				{
					control.bind(store.prefixAction("Select-", 1));

					// The registry entry is cast to FaderSendParam, so a differently typed entry
					// under "sendsOnFader" throws ClassCastException here.
					final FaderSendParam selAppAll = (FaderSendParam) store.registry.get("sendsOnFader");

					// Set before the bind call, so the bound object carries sendIndex -12.
					selAppAll.sendIndex = -12;
					control.bind(selAppAll);
				}});


			assignments.put("util-knob", new Assignable() {
				@Override public final void assign(final SurfaceControl control)
				{
					// Matches the knob names "Ch knob-1" to "Ch knob-16" given in createControls.
					final String layerName = "Ch knob-";
					final ActionLayerChange change = (ActionLayerChange)
									store.registry.get("actionLayerChange");

					// actionIndex, selectMode and the layer name are all set on the registry
					// object before it is bound.
					change.actionIndex = 0;
					change.selectMode = 1;
					change.setLayerName(layerName);
					control.bind(change);
				}
			});


			// Main strip
			assignments.put("fdr-main", new Assignable() {
				@Override public void assign(final SurfaceControl control)
				{
					// Uses mainParamAction rather than channelParamAction, so no channel index
					// takes part.
					control.bind(store.mainParamAction(PathJoiner.joinPath(ParamIds.root, ParamIds.channel.masterFader)));
				}});

			assignments.put("main-solo", new Assignable() {
				@Override public void assign(final SurfaceControl control)
				{
					control.bind(store.mainParamAction(ParamIds.master));
				}});

			assignments.put("main-mute", new Assignable() {
				@Override public void assign(final SurfaceControl control)
				{
					control.bind(store.mainMuteAction());
				}});

			assignments.put("tap", new Assignable() {
				@Override public void assign(final SurfaceControl control)
				{
					// rackIndex 0 and paramIndex -1 are set on the registry object before it is
					// bound to the tempo button.
					final FxRack mainFx = (FxRack) store.registry.get("fx");
					mainFx.rackIndex = 0;
					mainFx.paramIndex = -1;
					control.bind(mainFx);
				}});

			assignments.put("btn-spill", new Assignable() {
				@Override public void assign(final SurfaceControl control)
				{
					// The registry entry is bound as returned, with no cast and no field changes.
					control.bind(store.registry.get("spill"));
				}});


			assignments.put("lcd-main", new Assignable() {
				@Override public void assign(final SurfaceControl control)
				{
					// Index 16 of each label table holds the main knob and User button names set
					// in the constructor.
					control.bind(store.labelAction(name, selectLabels[16], 1));
					control.bind(store.mainMuteAction());
					control.bind(store.statusAction());
					control.bind(store.labelAction(name, knobLabels[16], 1));
					control.bind(store.labelAction(name, knobLabels[16], 2));
				}});

		}
	}
}
