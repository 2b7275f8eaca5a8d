/*
 * Builds a bus channel from three child strips named warm, eq and comp, each wrapping an anonymous
 * BaseChannelStrip that returns 0 from getSelectedBand and ignores selection requests.
 * declareParams creates them in that order and adds each as a child of this effect. The comp gain
 * is created and bound between eq and comp because the comp strip's level returns it.
 */
package lorviDex.effects3;

import lorviDex.bus.Bus;
import lorviDex.channelstrip.BaseChannelStrip;
import lorviDex.comp.CompStrip;
import lorviDex.control.BandControl;
import lorviDex.dynamics2.ParamIds;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.eq.EqStrip;
import lorviDex.gate.GateStrip;
import lorviDex.param.Parameter;
import lorviDex.control.ViewModel;

/**
 * Bus Channel effect with warm, EQ and compressor sub-modules.
 */
public final class BusChannelEffect extends EffectBase
{
	/**
	 * Held in a field so the comp strip's getLevel hands back the same parameter that is also
	 * bound under "compGain".
	 */
	private Parameter<Float> compGainParam;
	public GateStrip warmStrip;
	public EqStrip eqStrip;
	public CompStrip compStrip;

	public BusChannelEffect(final EffectHost context)
	{
		super(context);
	}

	@Override
	public void declareParams()
	{
		warmStrip = new GateStrip(new BaseChannelStrip(context)
		{
			@Override
			public Parameter<Boolean> getOn()
			{
				// Asks binding slot 5 for a 0 to 1 toggle on every call instead of keeping one;
				// getLevel returns null, so this strip exposes no level control.
				return context.bindings[5].createToggle(null, 0, 1);
			}

			@Override
			public Parameter<Float> getLevel()
			{
				return null;
			}

			@Override
			public Bus createState()
			{
				return context.getBus(0);
			}

			@Override
			public int getSelectedBand()
			{
				return 0;
			}

			@Override
			public boolean isBandSelected(final int channel)
			{
				return false;
			}

			// Routing is fixed here: isBandSelected always returns false and selectBand ignores the
			// request.
			@Override
			public void selectBand(final int channel)
			{
			}
		})
		{
			@Override
			public BandControl createControl()
			{
				return new ViewModel();
			}
		};
		warmStrip.asItem().label = "warm";
		addChild(warmStrip, false);

		// The eq strip returns null for both level and bus state, and it does not override getOn.
		eqStrip = new EqStrip(new BaseChannelStrip(context)
		{
			@Override
			public Parameter<Float> getLevel()
			{
				return null;
			}

			@Override
			public int getSelectedBand()
			{
				return 0;
			}

			@Override
			public boolean isBandSelected(final int channel)
			{
				return false;
			}

			@Override
			public void selectBand(final int channel)
			{
			}

			@Override
			public Bus createState()
			{
				return null;
			}
		}, false, context.shared, 7);
		// The eq curve from the host's shared state is bound on slot 15 under the MIX id.
		eqStrip.bindTyped(ParamIds.MIX, context.bindings[15].createParam(context.shared.eqCurve));
		eqStrip.asItem().label = "eq";
		addChild(eqStrip, false);

		// Must be assigned before the CompStrip below is built, since that strip's getLevel reads
		// this field and would return null before assignment.
		compGainParam = context.bindings[20].createParam(context.shared.compGain);
		bind("compGain", compGainParam);

		compStrip = new CompStrip(new BaseChannelStrip(context)
		{
			@Override
			public Parameter<Boolean> getOn()
			{
				return context.bindings[21].createToggle(null, 0, 1);
			}

			@Override
			public Parameter<Float> getLevel()
			{
				return compGainParam;
			}

			@Override
			public Bus createState()
			{
				return context.getBus(2);
			}

			@Override
			public int getSelectedBand()
			{
				return 0;
			}

			@Override
			public boolean isBandSelected(final int channel)
			{
				return false;
			}

			@Override
			public void selectBand(final int channel)
			{
			}
		}, 16)
		{
			@Override
			public BandControl createControl()
			{
				return new ViewModel();
			}
		};
		compStrip.asItem().label = "comp";
		addChild(compStrip, false);
	}

	@Override
	public String getPresetId()
	{
		return "wing_fx_ch_bus_sm";
	}

	@Override
	public String getDisplayName()
	{
		return "Bus Channel";
	}

	@Override
	public String getCategory()
	{
		return "Misc";
	}
}
