/*
 * Exposes an FX send as a module: two integer parameters registered as one address pair, and an
 * enable flag. A SourceSelector binding folds the pair into a single menu value. selectStrip
 * writes a chosen mono strip through the inherited selection, and turns the send on first if it is
 * off.
 */
package lorviDex.fxsend;

import lorviDex.convert.Context;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.param.Parameter;
import lorviDex.adapter.ParamBinding;
import lorviDex.channel6.DataSource;
import lorviDex.control.AddressPairControl;
import lorviDex.observable.Observables;
import lorviDex.strips.ChannelStrip;
import lorviDex.audio.AudioContext;
import lorviDex.modules.ModuleBase;
import lorviDex.control.ControlRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FxSendChannel extends ModuleBase
{
	public final Parameter<Integer> levelParam;
	public final Parameter<Integer> sourceParam;
	public Parameter<Boolean> enabledParam;

	public FxSendChannel(AudioContext channelBus)
	{
		ControlRegistry registry = channelBus.getRegistry();
		// Both parameters start at 0 without an address of their own; the pair control registered
		// next carries their two addresses.
		this.levelParam = channelBus.params.create(null, 0);
		this.sourceParam = channelBus.params.create(null, 0);
		registry.register(new AddressPairControl(registry, "13065/0", "13071/0", this.sourceParam, this.levelParam));
		this.enabledParam = channelBus.params.create("13066/0/0", false);
		registry.register(this.enabledParam);
		// The binding wraps sourceParam and takes levelParam as its mode value, so one menu number
		// is stored across both parameters.
		addBinding(new SourceSelector(channelBus, this.sourceParam, this.levelParam));
		float[] meterValues = new float[62];
		this.levels = Observables.of(meterValues);
		Arrays.fill(meterValues, -100.0F);
	}

	@Override
	public final void selectStrip(int stripIndex, DataSource<?> channelSource)
	{
		ChannelStrip strip;
		if ((strip = channelSource.strips[stripIndex]).isStereo())
		{
			return;
		}
		int stripId = strip.target.id;
		// Choosing a strip switches the send on; stereo strips already returned above, which
		// matches the menu leaving them out.
		if (!(this.enabledParam.getValue().booleanValue()))
		{
			this.enabledParam.setValue(Boolean.TRUE, this);
		}
		this.selection.writeValue(Integer.valueOf(stripId), channelSource);
	}

	static final class SourceSelector extends ParamBinding
	{
		private final Parameter<Integer> sourceParamRef;
		private final DataSource<?> channels;

		public SourceSelector(AudioContext channelBus, Parameter sourceParam, Parameter sourceParamRef)
		{
			super(sourceParam);
			this.channels = channelBus;
			this.sourceParamRef = sourceParamRef;
		}

		@Override
		public final Context getSourceMenu()
		{
			// Off has value -2, PAFL has -1 and each mono strip has its target id; stereo strips
			// are skipped without using an index, so indexes run without gaps.
			List choices = new ArrayList(this.channels.strips.length + 1);
			int index = 0;
			choices.add(new Choice("Off", index++, -2));
			choices.add(new Choice("PAFL", index++, -1));
			for (ChannelStrip strip : this.channels.strips)
			{
				if (!strip.isStereo())
				{
					choices.add(new Choice(strip.toString(), index++, strip.target.id));
				}
			}
			return new ChoiceParam("Source", (Choice[]) choices.toArray(new Choice[0]));
		}

		@Override
		public final void onStart()
		{
			super.onStart();
			// readValue reads both parameters, so changes to the mode parameter must notify this
			// binding too; onStop removes the same listener.
			this.sourceParamRef.addListener(this);
		}

		@Override
		public final void onStop()
		{
			super.onStop();
			this.sourceParamRef.removeListener(this);
		}

		@Override
		public final Object readValue()
		{
			// Mode 0 reads as PAFL (-1) whatever id is stored; otherwise a stored -1 reads as Off
			// (-2).
			if (this.sourceParamRef.getValue().intValue() == 0)
			{
				return -1;
			}
			int value;
			if ((value = this.wrapped.getValue().intValue()) == -1)
			{
				return -2;
			}
			return value;
		}

		@Override
		public final void writeValue(Object value, Object source)
		{
			Integer intObj;
			// Inverse of readValue: PAFL gives mode 0 with -1 stored, Off gives mode 2 with -1
			// stored, and an id such as 7 gives mode 2 with 7 stored; for an id, the mode is
			// written only when it is not already 2.
			if ((intObj = (Integer) value).intValue() == -1)
			{
				this.sourceParamRef.setValue(0, source);
				this.wrapped.setValue(-1, source);
				return;
			}
			if (intObj.intValue() == -2)
			{
				this.sourceParamRef.setValue(2, source);
				this.wrapped.setValue(-1, source);
				return;
			}
			if (this.sourceParamRef.getValue().intValue() != 2)
			{
				this.sourceParamRef.setValue(2, source);
			}
			this.wrapped.setValue(intObj, source);
		}
	}
}
