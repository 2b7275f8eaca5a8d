/*
 * Builds the monitor (PAFL) settings for a mixer: each level, toggle and choice parameter is
 * created and registered with the context's control registry in the constructor, and `getControls`
 * groups them into a single "PAFL" section for display. The nested `SourceGroup` owns the
 * signal-source parameters plus one boolean switch per strip of four mix channels, and keeps those
 * switches in a flat list. Its methods map a strip to a switch by walking the channels and strips
 * again in the same order, so that order is the shared rule linking construction,
 * `setSourceSwitch` and `getSourceOptions`.
 */
package lorviDex.monitor;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceOption;
import lorviDex.choice.ChoiceParam;
import lorviDex.channel6.DataSource;
import lorviDex.help.HelpInfo;
import lorviDex.wrap.ParamWrapper;
import lorviDex.strips.ChannelStrip;
import lorviDex.channels3.Channel;
import lorviDex.id.DefaultMapping;
import lorviDex.id.ThresholdParam;
import lorviDex.audio.AudioContext;
import lorviDex.menu.ModelNode;
import lorviDex.parameter.FloatParameter;
import lorviDex.parameter.ToggleParameter;
import lorviDex.param.Parameter;
import lorviDex.provider.ModuleInterface;
import lorviDex.console.Slot;
import lorviDex.control.ControlRegistry;
import lorviDex.ui.ControlItem;
import lorviDex.ui.ControlSection;

import java.util.ArrayList;
import java.util.List;

public final class MonitorModule extends ModelNode implements ModuleInterface {
	
	public final Parameter<Boolean> additive;
	public final Parameter<Boolean> selFollowPafl;
	public final Parameter<Boolean> pafFollowMix;
	public final Parameter<Boolean> aflInput;
	public final Parameter<Boolean> aflOutput;
	public final Parameter<Boolean> inputOverride;
	public final Parameter<Boolean> lrToPafl;
	public final Parameter<Float> delay;
	public final Parameter<Float> trim;
	public final Parameter<Float> level;
	public Parameter<Float> preampGain;
	public Parameter<Boolean> ampEnabled;
	public Parameter<Integer> sourceTap;
	public final SourceGroup sources;
	
	/**
	 * Every parameter is registered right after it is made, so the registry holds all of them once
	 * the constructor returns; `sources` registers its own parameters from inside its constructor.
	 */
	public MonitorModule(AudioContext context)
	{
		ControlRegistry registry = context.getRegistry();
		
		preampGain = new FloatParameter(registry, context.strings.label(5395),
				0.0f, context.ranges.gainRange);
		registry.register(preampGain);
		
		additive = new ToggleParameter(registry, context.strings.label(5387));
		registry.register(additive);
		
		ampEnabled = new ToggleParameter(registry, context.strings.label(5396));
		registry.register(ampEnabled);
		
		selFollowPafl = new ToggleParameter(registry, context.strings.label(5388));
		registry.register(selFollowPafl);
		
		pafFollowMix = new ToggleParameter(registry, context.strings.label(5390));
		registry.register(pafFollowMix);
		
		aflOutput = new ToggleParameter(registry, context.strings.label(5391));
		registry.register(aflOutput);
		
		aflInput = new ToggleParameter(registry, context.strings.label(5392));
		registry.register(aflInput);
		
		inputOverride = new ToggleParameter(registry, context.strings.label(5393));
		registry.register(inputOverride);
		
		lrToPafl = new ToggleParameter(registry, context.strings.label(5389));
		registry.register(lrToPafl);
		
		delay = new FloatParameter(registry, context.strings.label(5131),
				0.0f, context.ranges.delayRange);
		registry.register(delay);
		
		level = new FloatParameter(registry, context.strings.label(5397),
				0.0f, context.ranges.levelRange);
		registry.register(level);
		
		trim = new FloatParameter(registry, context.strings.label(5398),
				0.0f, new DefaultMapping());
		registry.register(trim);
		
		sources = new SourceGroup(context);
		
		// The supplier builds the choice list with four tap points whose values run 0 to 3 in list
		// order; the created parameter starts at 0, the first entry.
		sourceTap = context.parameterFactory.create(context.strings.address(1807,
				106, 0), 0, () -> {
					return new ChoiceParam("PAFL Source", new Choice[] {
							new Choice("Post Preamp", 0, 0),
							new Choice("Post Insert Ret", 1, 1),
							new Choice("Post PEQ", 2, 2),
							new Choice("Post Delay", 3, 3)
					});
				});
		registry.register(sourceTap);
		
		// Additive mode and `monitorOptions.enabled` are kept opposite: turning additive on sets
		// enabled to false, and turning it off sets it to true.
		additive.addListener((value, source) -> {
			context.monitorOptions.enabled = !value;
		});
	}
	
	@Override
	public final List<ControlSection<ControlItem<?>>> getControls()
	{
		// A new list and new control items are built on each call, all bound to the same parameter
		// fields, so editing a returned item changes the module's own parameters.
		List<ControlSection<ControlItem<?>>> items = new ArrayList<>();
		{
			ControlSection<ControlItem<?>> section = new ControlSection<>("PAFL");
			items.add(section);
			section.add(new ControlItem<>("Additive", additive)
					.setDescription("Allows multiple PAFL sources to be selected"));
			section.add(new ControlItem<>("Sel follow PAFL", selFollowPafl)
					.setDescription("The mixer channel selection follows the PAFL"));
			section.add(new ControlItem<>("PAFL follow mix", pafFollowMix)
					.setDescription("PAFL follows the selected mix on the mixer"));
			section.add(new ControlItem<>("Input override mix", inputOverride)
					.setDescription("The input PAFL overrides any mix PAFL"));
			section.add(new ControlItem<>("LR to PAFL", lrToPafl)
					.setDescription("Adds the LR mix to PAFL if no other source is selected"));
			section.add(new ControlItem<>("AFL Input", aflInput)
					.setDescription("Listen to input channels post fader"));
			section.add(new ControlItem<>("AFL Output", aflOutput)
					.setDescription("Listen to output channels post fader"));
			section.add(new ControlItem<>("Source Tap", sourceTap));
			section.add(new ControlItem<>("Delay", delay));
			section.add(new ControlItem<>("Trim", trim));
			section.add(new ControlItem<>("Level", level));
		}
		return items;
	}
	
	/**
	 * Holds the signal-source parameters and the per-strip routing switches; the switch list is
	 * filled once in the constructor and never resized afterwards.
	 */
	public static final class SourceGroup implements Slot
	{
		public final Parameter<Integer> waveform;
		public final Parameter<Float> signalFrequency;
		public final Parameter<Boolean> sourceActive;
		public final Parameter<Float> signalLevel;
		public final Channel[] mixChannels;
		public final List<Parameter<Boolean>> sourceSwitches = new ArrayList<>();
		private final DataSource<?> context;
		
		public SourceGroup(AudioContext context)
		{
			this.context = context;
			
			ControlRegistry registry = context.getRegistry();
			// The order of these four channels fixes the order of `sourceSwitches` and the
			// numbering used by `setSourceSwitch` and `getSourceOptions`.
			mixChannels = new Channel[] {
					context.mixer.mainBus,
					context.mixer.auxBus,
					context.mixer.sendBusA,
					context.mixer.sendBusB
			};
			waveform = context.parameterFactory.create(context.strings.address(5400,
					0, 0), 0, () -> {
						return new ChoiceParam("Waveform", new Choice[] {
								new Choice("Sine", 0, 0),
								new Choice("White Noise", 1, 1),
								new Choice("Pink Noise", 2, 2),
								new Choice("Bandpass Noise", 3, 3)
						});
					});
			registry.register(waveform);
			
			signalLevel = context.parameterFactory.create(context.strings.address(5401,
					0, 0), 0.0f, context.ranges.signalLevelRange);
			registry.register(signalLevel);
			
			signalFrequency = context.parameterFactory.create(context.strings.address(5402,
					0, 0), 0.0f, new ThresholdParam());
			registry.register(signalFrequency);
			
			// one source switch per strip of every mix channel
			for(Channel channel : mixChannels)
			{
				for(ChannelStrip strip : context.getStrips(channel))
				{
					// The address comes from the strip's target index, not from the running
					// position in `sourceSwitches`, so two strips with the same index would get
					// the same address.
					int channelNumber = strip.target.index;
					Parameter<Boolean> parameter = context.parameterFactory.create(
							context.strings.address(2827,
									channelNumber), false);
					registry.register(parameter);
					sourceSwitches.add(parameter);
				}
			}
			
			sourceActive = context.parameterFactory.create(context.strings.address(5403,
					0, 0), false);
			registry.register(sourceActive);
		}

		@Override
		public final Parameter<Integer> getWaveform()
		{
			return waveform;
		}

		@Override
		public final Parameter<Float> getLevelTrim()
		{
			return signalFrequency;
		}

		@Override
		public final Parameter<Boolean> getOutputEnable()
		{
			// A new wrapper is returned on every call, so callers get distinct objects that all
			// front the same `sourceActive` parameter.
			return new ParamWrapper<>(sourceActive);
		}

		@Override
		public final Parameter<Boolean>[] getChannelRouteSwitches()
		{
			// Copies the list into a fresh array each time; its positions match the numbering used
			// by `setSourceSwitch` and `getSourceOptions`.
			return sourceSwitches.toArray(new Parameter[0]);
		}

		/**
		 * Finds the strip's position by counting through the channels and strips in construction
		 * order, then sets the switch at that position. This assumes `getStrips` returns the same
		 * strips in the same order as when the switches were built. A strip not found leaves every
		 * switch unchanged.
		 */
		public final void setSourceSwitch(ChannelStrip channel, boolean newState)
		{
			int channelNumber = 0;
			for(Channel mixChannel : mixChannels)
			{
				for(ChannelStrip strip : context.getStrips(mixChannel))
				{
					// Compares by reference, so only the same strip object matches, not an equal
					// copy.
					if(strip == channel)
					{
						Parameter<Boolean> parameter = sourceSwitches.get(channelNumber);
						parameter.setValue(newState, null);
						return;
					}
					++channelNumber;
				}
			}
		}

		@Override
		public final ChoiceOption<String>[] getSourceOptions(DataSource<?> context)
		{
			List<ChoiceOption<String>> labels = new ArrayList<>();
			int channelNumber = 0;
			for(Channel mixChannel : mixChannels)
			{
				for(ChannelStrip strip : context.getStrips(mixChannel))
				{
					// Inactive strips are left out, but the counter still moves on so each option
					// value stays the position of its switch; for strips A (active), B (inactive),
					// C (active) the options are A→0 and C→2.
					if(!strip.isActive())
					{
						++channelNumber;
						continue;
					}
					labels.add(ChoiceOption.of(strip.toString(), channelNumber));
					++channelNumber;
				}
			}
			return labels.toArray(new ChoiceOption[0]);
		}

		@Override
		public final HelpInfo getHelp()
		{
			return null;
		}

		@Override
		public final SourceLevelControl[] getLevelControls()
		{
			return new SourceLevelControl[] {
					new SourceLevelControl() {
						@Override
						public final Parameter<Float> getGain()
						{
							return signalLevel;
						}
						@Override
						public final Parameter<Boolean> getMute() {
							return null;
						}
					}
			};
		}
	}
	
}
