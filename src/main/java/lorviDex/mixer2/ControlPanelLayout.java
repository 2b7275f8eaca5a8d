/*
 * Customises the main menu: Snapshots is added before the inherited scene items, the two matrix
 * items appear only once a MixerNode exists, and the automix group holds just a Setup item that
 * opens activity 61.
 */
package lorviDex.mixer2;

import lorviDex.intent.Intent;
import lorviDex.menu2.MainMenu;
import lorviDex.screen.ScreenManager;

public final class ControlPanelLayout extends MainMenu
{

	public ControlPanelLayout( ScreenManager screen )
	{
		super( screen );
	}

	@Override
	public final void addSceneItems( Intent items )
	{
		items.addItem( 31, "Snapshots", 9, 0 );
		super.addSceneItems( items );
	}

	@Override
	public final void addExtraItems( Intent items )
	{
		if ( MixerNode.getInstance() != null )
		{
			items.addItem( 26, "Input Matrix", -1, 2 );
			items.addItem( 20, "Output Matrix", -1, 2 );
		}
	}

	@Override
	public final void addAutomix( Intent items )
	{
		items.addItem( 35, "Setup", 63, 2 );
	}

	@Override
	public final boolean onMenuItem( int menuId )
	{
		// "Setup" opens page 61
		if ( menuId == 35 )
		{
			context.setActivity( context.getActivity( 61 ) );
			return true;
		}
		// Any other id is left to MainMenu.
		return super.onMenuItem( menuId );
	}
}
