/*
 * Strip section holding a dynamics panel, a filter panel and a routing panel. Painting ignores its
 * snapshot argument and feeds all three panels, and the inherited paint, from the channel's own
 * dynamics control.
 */
package lorviDex.mixstrips;

import lorviDex.routing.RoutingPanel;
import lorviDex.screen.ScreenManager;
import lorviDex.channel6.DataSource;
import lorviDex.strips.ChannelStrip;
import lorviDex.control.Control;
import lorviDex.panel.LayoutPanel.DynamicLayoutPanel;
import lorviDex.panel.LayoutPanel.ThreeSlotPanel;
import lorviDex.panel.LayoutPanel.TwoSlotPanel;
import lorviDex.node.Child;
import lorviDex.focus.Focusable;

public class DynamicsStrip extends DynamicLayoutPanel
{
  private final TwoSlotPanel dynamics = new TwoSlotPanel(screen);
  private final ThreeSlotPanel filter = new ThreeSlotPanel(screen);
  private final RoutingPanel sendProcessor = new RoutingPanel(screen);

  public DynamicsStrip(ScreenManager screen) {
    super(screen);
    addChild(dynamics);
    addChild(filter);
    addChild(sendProcessor);
  }

  /**
   * Hands focus to the inherited renderer, which must implement Focusable or the cast throws.
   */
  @Override
  public final void setFocused(boolean in) {
    ((Focusable) this.renderer).setFocused(in);
  }

  @Override
  public void paint(Control snapshot, ChannelStrip channel, DataSource<?> source) {
    // Replaces the passed snapshot; the filter, the dynamics panel and the routing binding all
    // read this channel's dynamics control instead.
    Control control = channel.dynamics;
    super.paint(control, channel, source);
    filter.applyState(control);
    dynamics.applyState(control);
    sendProcessor.bind(control.getRouting(), channel);
  }

  @Override
  public Child[] createChildren() {
    // Filter is listed first here, while the constructor adds dynamics first.
    return new Child[]{filter,dynamics,sendProcessor};
  }
}
