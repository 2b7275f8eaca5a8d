/*
 * Builds the dSnake-in routing tab: a grid with one row per input and aux channel strip, and one
 * column per dSnake port, labelled from "1". The view computes its row count and builds the
 * numbered port column group when it is constructed. onShow pairs each strip with a link to the
 * strip's mix parameter, adds a matching row-group item, installs the view, and then calls
 * super.onShow. onHide disposes the view.
 */
package lorviDex.routing;

import lorviDex.state.GameState;
import lorviDex.strips.ChannelStrip;
import lorviDex.routing17.RoutingScreen;
import lorviDex.keys.ParamKey;
import lorviDex.model.MixerModel;
import lorviDex.options.GroupList;
import lorviDex.options.LinkItem;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.screen.ScreenManager;
import lorviDex.selection.PairedRow;
import lorviDex.selection.SelectionGridWidget;
import lorviDex.services.ScreenServices;
import lorviDex.ui.Activatable;
import lorviDex.views.TabbedView;

import java.util.ArrayList;

public final class SnakeRoutingPage extends RoutingScreen<SnakeRoutingView>
{
  public SnakeRoutingPage(GameState console)
  {
    super(console, 206);
  }
  
  @Override
  public final void onShow()
  {
    screen.setTitle("Routing");
    screen.setSubtitle("dSnake in");

    if(view == null)
      view = new SnakeRoutingView(screen);
    SnakeRoutingView view = this.view;

    // This row group has an empty name and gets one OptionItem per strip, in the same order as the
    // rows given to the matrix.
    OptionGroup inGroups = new OptionGroup<>("", 0);
    ArrayList<PairedRow> controls = new ArrayList<>(view.portCount);
    // Row count is input plus aux channel count, for example 32 + 3 = 35. input.strips must hold
    // at least that many entries.
    for(int i=0; i<view.portCount; i++)
    {
      ChannelStrip strip = view.input.strips[i];
      // The link targets the strip's parameter stored under ParamKey.mix.
      LinkItem link = new LinkItem(strip.config.getTyped(ParamKey.mix), "");
      controls.add(new PairedRow(strip, link));
      OptionItem item = new OptionItem(0);
      item.strip = strip;
      inGroups.items.add(item);
    }

    view.matrix.setRows(controls);
    view.matrix.setRowGroup(inGroups);
    screen.setView(view);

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

final class SnakeRoutingView extends TabbedView implements Activatable
{
  final SelectionGridWidget matrix;
  final int portCount;
  final MixerModel<?> input;

  SnakeRoutingView(ScreenManager screen)
  {
    super(screen, UsbRoutingPage.getPageInfos());

    this.input = new ScreenServices(screen).hub.model;
    // portCount is the grid's row count: the input width plus the aux width.
    portCount = input.profile.input.width + input.profile.aux.width;

    int size = input.profile.channelNames.size();
    GroupList outGroups = new GroupList<>();
    OptionGroup group = new OptionGroup<>("dSnake Port", 0);
    outGroups.add(group);
    // Column labels count from 1, so channel index 0 shows "1".
    for(int i=0; i<size; i++)
      group.items.add(new OptionItem(i,
          String.valueOf(i + 1)));

    // The matrix gets one column per channel name and portCount rows.
    matrix = new SelectionGridWidget(screen, size, portCount);
    matrix.setColumnGroups(outGroups);

    addWidget(matrix);
  }

  @Override
  public final void layout(float x, float y, float width, float height)
  {
    matrix.setBounds(x, y, width, height);
  }

  @Override
  public final void setActive(boolean isSelected)
  {
    // Activation is passed straight on to the matrix.
    matrix.setActive(isSelected);
  }
}
