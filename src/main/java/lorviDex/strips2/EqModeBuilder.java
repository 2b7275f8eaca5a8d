package lorviDex.strips2;

import lorviDex.channel12.AbstractChannel;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.dynamics2.ControlBase;
import lorviDex.eq.EqMode;
import lorviDex.observable.Observables;
import lorviDex.param.ParameterListener;

/**
 * Conditionally attaches a mode selector.
 */
public final class EqModeBuilder extends ControlBase<EqMode, AbstractChannel<?>>
{
	/*** The bands count.*/
	private final int bandCount;
	/*** <code>true</code>, if the mode parameter and the GEQ are created.*/
	public boolean grouped;

	/**
	 * @param host  channel strip processor.
	 * @param bands band count
	 */
	public EqModeBuilder(AbstractChannel<?> host, int bands)
	{
		super(host);

		this.bandCount = bands;
	}

	/**
	 * The parametric group is always installed first. When grouped, an automated "/eq/mode"
	 * parameter drives the GEQ switch. Otherwise the mode is a fixed 0 that offers only PEQ.
	 */
	public final EqMode create()
	{
		final var model = new EqModeControl(this.channel.channel);
		final var peq = new EqGroup(this.channel, this.bandCount, model);
		// GraphicEq's constructor reads this group's on switch, so the group must be assigned
		// before the GEQ is built.
		model.group = peq;
		this.channel.channel.setEqualizer(peq);

		if (this.grouped)
		{
			final var param = this.data.parameters.create(this.channel.outputName +
				"/eq/mode", 0, model);

			model.setParameter(param);
			this.automation.register(param);

			model.graphic = new GraphicEq(this.channel, model);
			param.addListener((ParameterListener) model);
		}
		else
		{
			model.setParameter(Observables.of(
				0, new ChoiceParam("",
					new Choice[] {new Choice("PEQ", 0, 0)})));
		}

		return model;
	}
}
