/*
 * Picks the layout used to show an effect node on screen. Module nodes are resolved through the
 * owning MixerDevice's filter-processor table, and their panel is wrapped in EffectLayout. Other
 * effect classes are matched by instanceof, in order, to a dedicated layout, and the six reverb
 * classes share one ReverbLayout. A node that matches nothing, or a module whose type has no
 * processor, gets null.
 */
package lorviDex.wingdevice;

import lorviDex.channel6.DataSource;
import lorviDex.effects3.AmbienceReverb;
import lorviDex.effects3.BusChannelEffect;
import lorviDex.effects3.C5CombinatorEffect;
import lorviDex.effects3.ChamberReverbEffect;
import lorviDex.effects3.ConcertReverbEffect;
import lorviDex.effects3.DualDeesserEffect;
import lorviDex.effects3.EvenChannel;
import lorviDex.effects3.GraphicEq;
import lorviDex.effects3.HallReverb;
import lorviDex.effects3.MasteringChannel;
import lorviDex.effects3.PitchFix;
import lorviDex.effects3.PlateReverb;
import lorviDex.effects3.PrecisionLimiter;
import lorviDex.effects3.RoomReverb;
import lorviDex.effects3.SoulChannel;
import lorviDex.effects3.TripleDeq;
import lorviDex.effects3.UltratapDelay;
import lorviDex.effects3.VintageChannel;
import lorviDex.effects3.VintageReverb;
import lorviDex.effects3.Vss3Reverb;
import lorviDex.fxlayouts.PrecisionLimiterLayout;
import lorviDex.fxlayouts.ReverbLayout;
import lorviDex.fxmodules.FxModules;
import lorviDex.fxpanels.BusChannelLayout;
import lorviDex.fxpanels.C5CombinatorLayout;
import lorviDex.fxpanels.DualDeesserLayout;
import lorviDex.fxpanels.EvenChannelLayout;
import lorviDex.fxpanels.GraphicEqLayout;
import lorviDex.fxpanels.MasteringChannelLayout;
import lorviDex.fxpanels.PitchFixLayout;
import lorviDex.fxpanels.SoulChannelLayout;
import lorviDex.fxpanels.TripleDeqLayout;
import lorviDex.fxpanels.UltratapDelayLayout;
import lorviDex.fxpanels.VintageChannelLayout;
import lorviDex.fxpanels.VintageReverbLayout;
import lorviDex.fxpanels.Vss3ReverbLayout;
import lorviDex.geometry.Coordinate;
import lorviDex.effects.EffectNode;
import lorviDex.switching.NamedItem;
import lorviDex.layouts.PanelLayout;
import lorviDex.node.LayoutProvider;
import lorviDex.choice.ChoiceOption;
import lorviDex.panel.BasePanel;
import lorviDex.screen.ScreenManager;
import lorviDex.control.BandShape;
import lorviDex.slots.SlotView;
import lorviDex.element.Element;

public final class DeviceLayoutFactory implements LayoutProvider
{

  /**
   * Owning device, consulted only for module nodes via createFilterProcessor.
   */
  private final MixerDevice device;

  public DeviceLayoutFactory(MixerDevice device)
  {
    this.device = device;
  }


  @Override
  public PanelLayout createLayout(EffectNode node, ScreenManager manager)
  {
    // effect modules are shown through their filter panel
    if (node instanceof FxModules.ModuleNode)
    {
      // The module's typeId becomes the index of a choice with an empty label, and mode 0 is
      // passed; in MixerDevice, indices 1 to 7 are answered directly and other indices go to its
      // base class.
      int id = ((FxModules.ModuleNode) node).typeId;

      NamedItem<BasePanel<BandShape>> module;
      if ((module = device.createFilterProcessor(ChoiceOption.of("", id), 0)) == null)
      {
        // No processor for this type means no layout, the same result as an unknown node class.
        return null;
      }

      // The panel is built immediately from the processor item and cast to a band-shape panel for
      // EffectLayout; e.g. typeId 5 yields the item whose create returns a GateStrip.
      return new EffectLayout(manager, (BasePanel<BandShape>) module.create(manager));
    }
    if (node instanceof PrecisionLimiter)
    {
      return new PrecisionLimiterLayout(manager);
    }
    if (node instanceof HallReverb || node instanceof RoomReverb ||
    node instanceof ChamberReverbEffect ||
    node instanceof PlateReverb || node instanceof ConcertReverbEffect ||
    node instanceof AmbienceReverb)
    {
      // All six reverb classes use the same layout class; only the node's parameter count differs
      // between them.
      return new ReverbLayout(manager, node.getParameters().size());
    }
    if (node instanceof UltratapDelay)
    {
      return new UltratapDelayLayout(manager);
    }
    if (node instanceof VintageReverb)
    {
      return new VintageReverbLayout(manager);
    }
    if (node instanceof PitchFix)
    {
      return new PitchFixLayout(manager);
    }
    if (node instanceof DualDeesserEffect)
    {
      return new DualDeesserLayout(manager);
    }
    if (node instanceof GraphicEq)
    {
      return new GraphicEqLayout(manager);
    }
    if (node instanceof Vss3Reverb)
    {
      return new Vss3ReverbLayout(manager);
    }
    if (node instanceof C5CombinatorEffect)
    {
      return new C5CombinatorLayout(manager);
    }
    if (node instanceof TripleDeq)
    {
      return new TripleDeqLayout(manager);
    }
    if (node instanceof EvenChannel)
    {
      return new EvenChannelLayout(manager);
    }
    if (node instanceof SoulChannel)
    {
      return new SoulChannelLayout(manager);
    }
    if (node instanceof VintageChannel)
    {
      return new VintageChannelLayout(manager);
    }
    if (node instanceof BusChannelEffect)
    {
      return new BusChannelLayout(manager);
    }
    if (node instanceof MasteringChannel)
    {
      return new MasteringChannelLayout(manager);
    }
    return null;
  }

  // wraps the panel of an effect module as a layout
  static final class EffectLayout extends PanelLayout
  {

    /**
     * Panel built for the module, attached as content in the constructor and returned by
     * getContent.
     */
    private final BasePanel<BandShape> layout;

    private EffectLayout(ScreenManager manager, BasePanel<BandShape> layout)
    {
      super(manager);
      this.layout = layout;
      // Size is set to -1 by -1 before attaching, and getContent repeats this each time the panel
      // is handed out.
      layout.setSize(-1.0F, -1.0F);
      attach(layout);
    }

    @Override
    public void bind(EffectNode node, SlotView view, int index, DataSource<?> source)
    {
      // Only module nodes carry a band shape; any other node leaves the panel unbound, and the
      // view, index and source arguments are not passed on.
      if (node instanceof FxModules.ModuleNode)
      {
        BandShape shape = ((FxModules.ModuleNode) node).shape;
        this.layout.bind(shape, null, null);
      }
    }

    @Override
    public Element getContent()
    {
      layout.setSize(-1.0F, -1.0F);
      return layout;
    }

    @Override
    public Coordinate getOrigin()
    {
      // Origin follows the wrapped panel's current position rather than a stored value.
      return layout.getPosition();
    }
  }
}
