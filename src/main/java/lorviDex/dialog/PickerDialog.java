package lorviDex.dialog;

import lorviDex.dynamics2.Sidechain;
import lorviDex.screen.ScreenManager;
import lorviDex.sidechain.SidechainDialog;
import lorviDex.strips.ChannelStrip;

/**
 * The sidechain dialog as the key filter panel opens it from its More switch.
 */
public class PickerDialog extends SidechainDialog
{
	public PickerDialog(ScreenManager context, ScreenManager layer)
	{
		super(context, layer);
	}

	/** The same as {@link #bind}. */
	public void setSource(ChannelStrip strip, Sidechain sidechain)
	{
		bind(strip, sidechain);
	}
}
