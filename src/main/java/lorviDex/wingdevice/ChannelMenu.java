/*
 * Main-menu variant for the mixer: it adds three navigation items, three automix items and one
 * scene item, and maps the ids it adds to activities in onMenuItem. Ids it does not handle,
 * including the scene item 31, go to the base menu.
 */
package lorviDex.wingdevice;

import lorviDex.intent.Intent;
import lorviDex.menu2.MainMenu;
import lorviDex.screen.ScreenManager;

public final class ChannelMenu extends MainMenu
{

  public ChannelMenu(ScreenManager manager)
  {
    super(manager);
  }

  @Override
  public void addExtraItems(Intent builder)
  {
    builder.addItem(52, "Sources", -1, 0 );
    builder.addItem(26, "Channels", -1, 0 );
    builder.addItem(20, "Outputs", -1, 0 );
  }

  @Override
  public void addAutomix(Intent builder)
  {
    builder.addItem(28, "USB Player", 29, 2);
    builder.addItem(51, "WLive", 27, 2);
    builder.addItem(35, "Setup", 63, 2);
  }

  @Override
  public void addSceneItems(Intent builder)
  {
    builder.addItem(31, "Mixer Scenes", 9, 0 );
    super.addSceneItems(builder);
  }

  @Override
  public boolean onMenuItem(int id)
  {
    // Each handled id switches to a fixed activity, e.g. 52 (Sources) opens activity 100 and 20
    // (Outputs) opens 104; returning true marks the item as consumed.
    switch (id)
    {
    case 20:
    {
      context.setActivity(context.getActivity(104));
      return true;
    }
    case 26:
    {
      context.setActivity(context.getActivity(109));
      return true;
    }
    case 28:
    {
      context.setActivity(context.getActivity(107));
      return true;
    }
    case 35:
    {
      context.setActivity(context.getActivity(106));
      return true;
    }
    case 51:
    {
      context.setActivity(context.getActivity(108));
      return true;
    }
    case 52:
    {
      context.setActivity(context.getActivity(100));
      return true;
    }
    }
    return super.onMenuItem(id);
  }
}
