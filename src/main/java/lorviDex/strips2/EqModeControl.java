/*
 * Holds the equaliser mode as an integer parameter and, as its listener, swaps the channel's
 * active equaliser: mode 0 selects the parametric group, any other mode the graphic one. Tap
 * changes from either equaliser arrive through applyTapState, which writes 1 for tap 5 and 0
 * otherwise. Both group and graphic need assigning before a mode change fires.
 */
package lorviDex.strips2;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.console.Channel;
import lorviDex.conversion.Convertible;
import lorviDex.eq.EqMode;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.convert.Context;

/**
 * Listens to the mode parameter.
 */
public final class EqModeControl extends ModelNode implements ParameterListener, EqMode, Convertible
{
	/*** The channel.*/
	private final Channel host;
	/**
	 * Kept here so getParameter can return what setParameter was given.
	 */
	private Parameter<Integer> mode;

	/*** The PEQ.*/
	EqGroup group;
	/*** The GEQ.*/
	GraphicEq graphic;

	/**
	 * @param host     <code>Channel</code>.
	 */
	EqModeControl(Channel host)
	{
		this.host = host;
	}

	@Override
	public final Parameter<Integer> getParameter()
	{
		return this.mode;
	}

	@Override
	public final void setParameter(Parameter<Integer> aut)
	{
		EqMode.super.setParameter(aut);
		this.mode = aut;
	}

	@Override
	public final Context getConverter()
	{
		return new ChoiceParam("Model", new Choice[] {new Choice("PEQ", 0, 0),
			new Choice("GEQ", 1, 1), new Choice("TEQ",
				2, 2)});
	}

	/**
	 * Changes the control's mode.
	 *
	 * @param tapId  tap identifier.
	 */
	public final void applyTapState(int tapId)
	{
		if (tapId == 5)
		{
			this.mode.set(1, this);

			return;
		}

		this.mode.set(0, this);
	}

	@Override
	public final void dataChanged(Object data, Object ctrl)
	{
		switch ((Integer) data)
		{
		case 0: // PEQ
			this.host.setEqualizer(this.group);

			return;

		// Mode 2 also lands here and selects the graphic equaliser.
		default:
			this.host.setEqualizer(this.graphic);
		}
	}
}
