/*
 * Layout panel that pairs a three-slot compressor panel with a child-list gate panel drawn in its
 * alternate style. Painting forwards the same control snapshot to both panels after the inherited
 * paint.
 */
package lorviDex.mixstrips;

import lorviDex.screen.ScreenManager;
import lorviDex.channel6.DataSource;
import lorviDex.strips.ChannelStrip;
import lorviDex.control.Control;
import lorviDex.panel.LayoutPanel.GateLayoutPanel;
import lorviDex.panel.LayoutPanel.ThreeSlotPanel;
import lorviDex.panel.LayoutPanel.ChildListPanel;
import lorviDex.node.Child;

public class CompressorStrip extends GateLayoutPanel
{
  /**
   * Field initializers run after super(screen), so the inherited screen is already set when these
   * panels are built.
   */
  private final ThreeSlotPanel compressor = new ThreeSlotPanel(screen);
  private final ChildListPanel gate = new ChildListPanel(screen);

  public CompressorStrip(ScreenManager screen) {
    super(screen);
    gate.useAlt = true;
    addChild(compressor);
    addChild(gate);
  }

  @Override
  public void paint(Control snapshot, ChannelStrip channel, DataSource<?> source) {
    super.paint(snapshot, channel, source);
    compressor.applyState(snapshot);
    gate.applyState(snapshot);
  }

  @Override
  public Child[] createChildren() {
    // Same order as the addChild calls in the constructor.
    return new Child[]{compressor, gate};
  }
}
