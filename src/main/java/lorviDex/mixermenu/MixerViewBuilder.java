/*
 * Adapts the inherited main menu for this mixer. It adds a Snapshots scene entry, and an Input
 * Matrix entry only when a current item exists. It replaces the automix entries with Setup and USB
 * Player, and opens activity 100 when position 35 is chosen.
 */
package lorviDex.mixermenu;

import lorviDex.menu2.MainMenu;
import lorviDex.screen.ScreenManager;
import lorviDex.intent.Intent;

public final class MixerViewBuilder extends MainMenu
{
  public MixerViewBuilder(ScreenManager screen)
  {
    super(screen);
  }

  @Override
  public final void addSceneItems(Intent intent)
  {
    intent.addItem(31,"Snapshots",9, 0);
    super.addSceneItems(intent);
  }

  @Override
  public final void addExtraItems(Intent intent)
  {
    if(context.getCurrent() == null) return;
    else intent.addItem(26,"Input Matrix",-1, 2);
  }

  @Override
  public final void addAutomix(Intent intent)
  {
    // super is not called, so none of the inherited automix entries are added.
    intent.addItem(35,"Setup",63, 2);
    intent.addItem(28,"USB Player",29, 2);
  }

  @Override
  public final boolean hasChannelDelay()
  {
    // Reads only the first channel, so channels must be non-empty; delay support follows whether
    // that channel has amp settings.
    if(strip.channels[0].ampSettings != null) return true;
    else return false;
  }

  @Override
  public final boolean onMenuItem(int position)
  {
    // The inherited handler gets first claim on every position. Id 35 is the Setup entry added in
    // addAutomix, and 100 is the type for which ProcessorFactory builds a MatrixModeProvider.
    if(super.onMenuItem(position)) return true;
    else if(position == 35)
    {
      context.setActivity(context.getActivity(100));
      return true;
    }
    else return false;
  }
}
