/*
 * Builds the dSnake-out routing tab: a grid whose rows are the main route's dSnakeSends and whose
 * columns are its bus groups. The view takes the main route from the screen's services when it is
 * built. onShow then adds one link row and one "Out n" label per send, installs the view, and
 * calls the RoutingScreen onShow last. onHide disposes the view, so the next show builds it again.
 */
package lorviDex.routing;

import lorviDex.state.GameState;
import lorviDex.routing17.RoutingScreen;
import lorviDex.options.GroupList;
import lorviDex.options.LinkItem;
import lorviDex.param.Parameter;
import lorviDex.routing10.RoutingBase;
import lorviDex.routetypes.RouteType;
import lorviDex.screen.ScreenManager;
import lorviDex.selection.LinkRow;
import lorviDex.selection.SelectionGridWidget;
import lorviDex.services.ScreenServices;
import lorviDex.ui.Activatable;
import lorviDex.views.TabbedView;

import java.util.ArrayList;
import java.util.List;

public final class OutputRoutingPage extends RoutingScreen<OutputRoutingView>
{
  public OutputRoutingPage(GameState console)
  {
    super(console, 203);
  }
  
  @Override
  public final void onShow()
  {
    screen.setTitle("Routing");
    screen.setSubtitle("dSnake out");
    
    if(view == null)
      view = new OutputRoutingView(screen);
    OutputRoutingView view = this.view;
    Parameter[] sends = view.outputs.dSnakeSends;
    ArrayList<LinkRow> rows = new ArrayList<>(sends.length);
    List<String> labels = new ArrayList<>(sends.length);
    // Labels count from 1, so send index 0 is labelled "Out 1".
    for(int i=0; i<sends.length; i++)
    {
      rows.add(new LinkRow(new LinkItem(sends[i], "")));
      labels.add("Out " + (i + 1));
    }
    view.view.setRows(rows);
    view.view.setRowLabels(labels);
    
    screen.setView(this.view);

    // The base onShow runs only after the rows are set and the view is installed.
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
}

final class OutputRoutingView extends TabbedView implements Activatable
{
  final RoutingBase outputs;
  final SelectionGridWidget view;

  OutputRoutingView(ScreenManager screen)
  {
    super(screen, UsbRoutingPage.getPageInfos());

    // The route is looked up once for each view construction, and that same object serves every
    // show until the view is disposed.
    outputs = new ScreenServices(screen).hub.model.routes.get(RouteType.MAIN);

    GroupList groups = outputs.listBusGroups();
    // The grid gets one column per bus-group item and one row per dSnake send, which matches the
    // sends.length rows that onShow adds.
    view = new SelectionGridWidget(screen, groups.itemCount(), outputs.dSnakeSends.length);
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
