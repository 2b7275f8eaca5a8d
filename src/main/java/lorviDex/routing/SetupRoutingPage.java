/*
 * Builds the routing setup tab. It binds the main route's USB audio tap and direct-out tap to two
 * selectors, and its follow-fader and follow-mute flags to two toggles. onShow builds the view if
 * needed, binds those four controls from console.routes and installs the view. onHide disposes the
 * view and clears it. The tab list comes from UsbRoutingPage.getPageInfos, shared with the other
 * routing tabs.
 */
package lorviDex.routing;

import lorviDex.state.GameState;
import lorviDex.button.ToggleButton;
import lorviDex.xx.LabelWidget;
import lorviDex.layout.Container;
import lorviDex.layout.GridContainer;
import lorviDex.layout.LabeledRow;
import lorviDex.layout.LinearContainer;
import lorviDex.pages.PageController;
import lorviDex.popup.PopupWidget;
import lorviDex.routing10.RoutingBase;
import lorviDex.routetypes.RouteType;
import lorviDex.screen.ScreenManager;
import lorviDex.selector.SimpleSelector;
import lorviDex.ui.Dimens;
import lorviDex.views.TabbedView;

public final class SetupRoutingPage extends PageController
{
  private SetupRoutingView view;

  public SetupRoutingPage(GameState console)
  {
    super(console, 211);
  }

  @Override
  public final void onShow()
  {
    screen.setTitle("Routing");
    screen.setSubtitle("Setup");

    if(view == null)
      view = new SetupRoutingView(screen);
    SetupRoutingView view = this.view;
    // The route is read from console.routes on every show, so each rebinding uses the current
    // route object.
    RoutingBase routing = console.routes.get(RouteType.MAIN);

    view.mixGroup.bind(routing.usbAudioTap);
    view.directGroup.bind(routing.directOutTap);
    view.followFader.bind(routing.followFader);
    view.followMute.bind(routing.followMute);

    screen.setView(this.view);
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

final class SetupRoutingView extends TabbedView
{
  private final LabelWidget usbSource;
  final SimpleSelector mixGroup;
  private final PopupWidget sourceSelect;
  final SimpleSelector directGroup;
  final ToggleButton followMute;
  final ToggleButton followFader;
  private final PopupWidget directSelect;
  private final LabelWidget globalDirectOut;
  
  SetupRoutingView(ScreenManager screen)
  {
    super(screen, UsbRoutingPage.getPageInfos());
    
    this.usbSource = new LabelWidget(context, "USB source");
    this.mixGroup = new SimpleSelector(context);
    this.sourceSelect = new PopupWidget(context);
    this.directGroup = new SimpleSelector(context);
    this.followMute = new ToggleButton(context, "Follow mute");
    this.followFader = new ToggleButton(context, "Follow fader");
    this.directSelect = new PopupWidget(context);
    this.globalDirectOut = new LabelWidget(context,
        "Global direct out", 0);

    addWidget(sourceSelect);
    addWidget(directSelect);
    addWidget(globalDirectOut);
    addWidget(usbSource);
    addWidget(mixGroup);
    addWidget(directGroup);
    addWidget(followFader);
    addWidget(followMute);
  }
  
  @Override
  public final void layout(float x, float y, float width, float height)
  {
    // Two rows are rebuilt on every layout call. The first is the USB source label, the source
    // popup and the mix selector. The second is the Global direct out label and its popup,
    // followed by a cell that places the direct selector and both toggles from the start edge.
    Container w = new GridContainer(0, Dimens.SPACING);
    w.mode = 1;
    w.add(
        new LabeledRow(usbSource, sourceSelect, mixGroup).build());
    
    Container directCell = new LinearContainer(Container.START, Dimens.SPACING);
    directCell.add(directGroup);
    directCell.add(followMute);
    directCell.add(followFader);

    w.add(
        new LabeledRow(globalDirectOut, directSelect,
            directCell.build()).build());

    // The grid gets the bounds directly, with no Frame around it.
    w.build().setBounds(x, y, width, height);
  }
}
