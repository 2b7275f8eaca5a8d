/*
 * Makes a control binding follow the control's mode parameter. paint attaches the inherited
 * listener before the base class paints, and unbind detaches it after the base class unbinds.
 */
package lorviDex.control;

import lorviDex.controlbinding.BaseControlBinding;
import lorviDex.control.Control;
import lorviDex.channel6.DataSource;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;

public final class ParameterBinding extends BaseControlBinding
{

	public ParameterBinding( ScreenManager screen, boolean compact )
	{
		super( screen, compact );
	}

	/**
	 * Holds the mode parameter from the last paint, so that unbind removes the listener from the
	 * same object it was added to.
	 */
	private Parameter<Integer> parameterValue;

	@Override
	public final void paint( Control control, ChannelStrip strip, DataSource<?> source )
	{
		parameterValue = control.getMode();
		if ( parameterValue != null )
			parameterValue.addListener( listener );
		super.paint( control, strip, source );
	}

	@Override
	public final void unbind()
	{
		super.unbind();
		if ( parameterValue != null )
			parameterValue.removeListener( listener );
	}
}
