/*
 * Builds the USB audio routing tab and also owns the tab list for all four routing views. The view
 * takes the main route's source groups as columns, sized by the sum of their item counts, and its
 * usbSends as rows. onShow adds one link row per send labelled "USB n", tags two of them, installs
 * the view, and calls super.onShow. onHide disposes the view.
 */
package lorviDex.routing;

import lorviDex.state.GameState;
import lorviDex.routing17.RoutingScreen;
import lorviDex.options.GroupList;
import lorviDex.options.LinkItem;
import lorviDex.options.OptionGroup;
import lorviDex.param.Parameter;
import lorviDex.routing10.RoutingBase;
import lorviDex.routetypes.RouteType;
import lorviDex.screen.ScreenManager;
import lorviDex.selection.LinkRow;
import lorviDex.selection.SelectionGridWidget;
import lorviDex.services.ScreenServices;
import lorviDex.tabs.TabInfo;
import lorviDex.ui.Activatable;
import lorviDex.views.TabbedView;

import java.util.ArrayList;
import java.util.List;

public final class UsbRoutingPage extends RoutingScreen<UsbRoutingView>
{
  public UsbRoutingPage(GameState console)
  {
    super(console, 202);
  }

  @Override
  public final void onShow()
  {
    screen.setTitle("Routing");
    screen.setSubtitle("USB Audio");
    
    if(view == null)
      view = new UsbRoutingView(screen);
    UsbRoutingView view = this.view;
    Parameter[] sends = view.inputs.usbSends;
    ArrayList<LinkRow> rows = new ArrayList<>(sends.length);
    List<String> labels = new ArrayList<>(sends.length);
    for(int i=0; i<sends.length; i++)
    {
      rows.add(new LinkRow(new LinkItem(sends[i], "")));
      // Labels count from 1, so send index 0 is "USB 1".
      String label = "USB " + (i + 1);
      // USB channels 17 and 18 are marked as Qu-Drive channels
      if(i == 16 || i == 17)
        label = label + " QuDrv";
      labels.add(label);
    }
    view.view.setRows(rows);
    view.view.setRowLabels(labels);

    screen.setView(this.view);

    super.onShow();
  }

  @Override
  public final boolean showsExtraActions()
  {
    return false;
  }

  @Override
  public final int getRoutingId()
  {
    return 0;
  }

  @Override
  public final void onHide()
  {
    if(view != null)
    {
      view.dispose();
      view = null;
    }
  }

  /**
   * Each call returns a new array. The ids match the pages in this package: 206 SnakeRoutingPage,
   * 203 OutputRoutingPage, 202 this page and 211 SetupRoutingPage.
   */
  public static TabInfo[] getPageInfos()
  {
    return new TabInfo[]
    {
      new TabInfo(206, "dSnake in"),
      new TabInfo(203, "dSnake out"),
      new TabInfo(202, "USB"),
      new TabInfo(211, "Setup"),
    };
  }
}

final class UsbRoutingView extends TabbedView implements Activatable
{
  final RoutingBase inputs;
  final SelectionGridWidget view;

  UsbRoutingView(ScreenManager screen)
  {
    super(screen, UsbRoutingPage.getPageInfos());

    inputs = new ScreenServices(screen).hub.model
      .routes.get(RouteType.MAIN);

    GroupList groups = inputs.listSourceGroups();
    // The column count is the sum of item counts across all source groups; for example, groups of
    // 32 and 4 items give 36 columns.
    int total = 0;
    // GroupList is used raw here, so the cast lets the loop iterate it as OptionGroup elements.
    for(OptionGroup g : (Iterable<OptionGroup>) groups)
      total += g.items.size();
    view = new SelectionGridWidget(screen, total, inputs.usbSends.length);
    view.setColumnGroups(groups);

    addWidget(view);
  }

  @Override
  public final void layout(float x, float y, float width, float height)
  {
    view.setBounds(x, y, width, height);
  }

  @Override
  public final void setActive(boolean isSelected)
  {
    // Activation is passed straight on to the grid.
    view.setActive(isSelected);
  }
}
