/*
 * Channel group panel that adds a source editor and a bus body to the inherited input list and
 * routing selector. bind pushes the strip to each child in turn and lays the children out again
 * once the panel has a size.
 */
package lorviDex.mixstrips;

import lorviDex.modules.ChannelGroupPanel;
import lorviDex.element.Element;
import lorviDex.screen.ScreenManager;
import lorviDex.bus.BusBody;
import lorviDex.bus.SourceEditor;
import lorviDex.channel6.DataSource;
import lorviDex.strips.ChannelStrip;
import lorviDex.mixer10.OverviewPage;

public class MixStrip extends ChannelGroupPanel
{
  protected final SourceEditor sourceEditor = SourceEditor.create(screen);
  protected final BusBody busBody = new BusBody(screen);

  public MixStrip(ScreenManager screen)
  {
    super(screen);
    // inputList comes from the superclass and is added first, so it precedes the editor and the
    // bus body as a child.
    addChild(inputList);
    addChild(sourceEditor);
    addChild(busBody);
  }

  @Override
  public void bindInfo(OverviewPage overview)
  {
  }

  @Override
  public void bind(ChannelStrip strip, DataSource<?> node) {
    super.bind(strip, node);
    sourceEditor.bind(strip, node);
    busBody.update(strip);
    // The input list shows the strip's preamp.
    inputList.setValue(strip.preamp);
    // Re-layout only happens once the strip has been given a size.
    if(this.width > 0F) layoutChildren();
  }

  @Override
  public Element[] createGroups() {
    // routingSelector is inherited; only the other three are added as children by this
    // constructor.
    return new Element[]{sourceEditor,busBody,inputList,routingSelector};
  }
}
