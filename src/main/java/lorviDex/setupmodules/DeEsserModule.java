/*
 * Setup page with id 101 that shows a de-esser editor for the console's channels. update creates
 * one DeEsserEngine on first use, binds it and makes it the screen content, and a failed bind
 * leaves the previous content in place. Hiding releases the engine but keeps it for reuse.
 * Detaching releases and drops it, so the next update builds a new one. The engine binds
 * frequency, threshold, ratio and width widgets to the deesser group under the strip's eq1, and
 * lays them out in a row framed together with a popup widget.
 */
package lorviDex.setupmodules;

import lorviDex.binding.BindException;
import lorviDex.modules.FramedPanel;
import lorviDex.screen.ScreenManager;
import lorviDex.channel6.DataSource;
import lorviDex.strips.ChannelStrip;
import lorviDex.dynamics2.ParamIds;
import lorviDex.menu.ModelLeaf;
import lorviDex.mixer10.ModuleBase;
import lorviDex.ui.Dimens;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.Container;
import lorviDex.layout.Frame;
import lorviDex.state.GameState;
import lorviDex.controls.frequency.FrequencyWidget;
import lorviDex.popup.PopupWidget;
import lorviDex.knob.KnobWidget;

public final class DeEsserModule extends ModuleBase
{
  private DeEsserEngine engine;

  public DeEsserModule(GameState state, int offset)
  {
    super(state,101);
    // The slot comes from the host's nextSlot call in ProcessorFactory.
    this.slot = offset;
  }

  @Override
  public final void update()
  {
    super.update();
    // The title is set even if the bind below fails.
    screen.setTitle("DeEsser");
    if (this.engine == null) {
      this.engine = new DeEsserEngine(this.screen);
    }
    try {
      this.engine.bind(this.channels,this.console);
    } catch (BindException ex) {
      // Content stays as it was, and the engine is kept and bound again on the next update.
      return;
    }
    this.screen.setContent(this.engine);
  }

  @Override
  public final void onDetach()
  {
    super.onDetach();
    // Null when update never ran or after an earlier detach.
    if(this.engine != null) {
      this.engine.release();
      this.engine = null;
    }
  }

  @Override
  public final void onVisibility(boolean visibility)
  {
    super.onVisibility(visibility);
    // The engine is not cleared here, so the next update rebinds the same instance.
    if(this.engine != null) this.engine.release();
  }

  static final class DeEsserEngine extends FramedPanel
  {
    private final FrequencyWidget frequencyParam = new FrequencyWidget(this.screen);
    private final KnobWidget thresholdParam = new KnobWidget(this.screen);
    private final KnobWidget ratioParam = new KnobWidget(this.screen);
    private final KnobWidget widthParam = new KnobWidget(this.screen);
    private final PopupWidget filterNode = new PopupWidget(this.screen);

    public DeEsserEngine(ScreenManager screen)
    {
      super(screen);
      addChild(this.filterNode);
      addChild(this.frequencyParam);
      addChild(this.thresholdParam);
      addChild(this.ratioParam);
      addChild(this.widthParam);
    }

    @Override
    public final void bind(ChannelStrip strip, DataSource<?> node) throws BindException {
      super.bind(strip,node);
      ModelLeaf model;
      // When eq1 or its deesser group is missing, this returns quietly and the widgets keep
      // whatever they were bound to before.
      if(strip.eq1 == null || (model = strip.eq1.getChildGroup("deesser")) == null) return;
      this.frequencyParam.bind(model.getTyped(ParamIds.FREQUENCY));
      this.widthParam.bind(model.getTyped(((ParamIds.DynamicsParam) null).width));
      this.thresholdParam.bind(model.getTyped(ParamIds.THRESHOLD));
      this.ratioParam.bind(model.getTyped(((ParamIds.DynamicsParam) null).ratio));
    }

    @Override
    public final void layout(float x, float y, float width, float height) {
      // A new container tree is built on each layout call and not cached.
      Container deesser;
      (deesser = new LinearContainer(Container.START, Dimens.spacing)).add(this.frequencyParam);
      deesser.add(this.thresholdParam);
      deesser.add(this.ratioParam);
      deesser.add(this.widthParam);
      new Frame(new Frame(null,this.filterNode,deesser.build()).build()).build().layout(x,y,width,height);
    }
  }
}
