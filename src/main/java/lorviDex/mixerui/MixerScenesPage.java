/*
 * Main menu with this mixer's entries: Mixer Scenes ahead of the base scene items, Input Matrix,
 * Output Matrix only when there are output names, and Setup after the automix items.
 */
package lorviDex.mixerui;

import lorviDex.intent.Intent;
import lorviDex.screen.ScreenManager;
import lorviDex.menu2.MainMenu;

public class MixerScenesPage extends MainMenu
{
	public MixerScenesPage(ScreenManager screenManager)
	{
		super(screenManager);
	}
	
    @Override
    public final void addSceneItems(Intent intent)
    {
        intent.add(31, "Mixer Scenes", 9, 0);
        super.addSceneItems(intent);
    }

	@Override
	public final void addExtraItems(Intent intent)
    {
        intent.add(26, "Input Matrix", -1, 2);
        // Needs both a present option source and a non-empty name list.
        if (strip.optionSource() != null && strip.optionSource().getOutputNames().length > 0)
            intent.add(20, "Output Matrix", -1, 2);
	}

	@Override
	public void addAutomix(Intent intent)
    {
        super.addAutomix(intent);
        intent.add(35, "Setup", 63, 2);
	}

    @Override
	public final boolean onMenuItem(int id)
    {
        switch (id)
        {
            case 35: // setup
                // Opens activity 101, which ModuleFactory builds as the console setup page.
                context.setActivity(context.getActivity(101));
                return true;
        }
        return super.onMenuItem(id);
    }
}
