/*
 * Holds the parameters of one channel's expander and sets the strip page for the chosen mode. The
 * constructor creates each parameter at a fixed id under the settings prefix, binds it under a key
 * and registers it, then builds the clip section and the mode selector. Mode changes reach
 * dataChanged, which passes the new value to selectMode; the choices on offer come from
 * getConverter. The first page is CompressorPanel, set directly instead of through selectMode,
 * whatever mode's starting value is.
 */
package lorviDex.dynamics3;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.convert.Context;
import lorviDex.params.ParameterFactory;
import lorviDex.bus.Bus;
import lorviDex.cr.ChangeBus;
import lorviDex.strips.ChannelStrip;
import lorviDex.dl.DynamicsSection;
import lorviDex.conversion.Convertible;
import lorviDex.dynamics2.ParamIds;
import lorviDex.dynamicspanel.CompressorPanel;
import lorviDex.dynamicspanel.SpeedPanel;
import lorviDex.dynamicspanel.UpperThrExpanderPanel;
import lorviDex.mixer12.MixerController;
import lorviDex.ev.ExpanderSlotIds;
import lorviDex.gl.EnumParameter;
import lorviDex.gp.Clip;
import lorviDex.menu.ModelNode;
import lorviDex.control.ControlRegistry;

public class DynamicsExpander extends ModelNode
    implements ParameterListener, DynamicsSection, Convertible
{

  public final Parameter<Boolean> enabled;
  public final Parameter<Float> attack;
  public final Parameter<Float> release;
  public final Parameter<Float> ratio;
  public final Parameter<Float> threshold;
  public final Parameter<Float> range;
  public final Clip clip;
  public final Parameter<Float> upperThreshold;
  public final Parameter<Float> lowerThreshold;
  public final Parameter<Integer> speed;
  public final Parameter<Boolean> dualExpTime;

  /**
   * The strip whose page selectMode sets on each mode change.
   */
  protected final ChannelStrip dispatcher;
  protected Parameter<Integer> mode;
  /** The strip the expander belongs to (the same as dispatcher). */
  protected final ChannelStrip owner;
  /** The mode value the console holds, as it was made (a subclass may put another value in mode). */
  protected final Parameter<Integer> current;

  public final Bus changes;
  public final ChangeBus pendingChanges;

  public DynamicsExpander(MixerController io, ExpanderSlotIds settings)
  {
    this.dispatcher = io.strip;
    this.pendingChanges = new ChangeBus();
    this.changes = new Bus();

    ControlRegistry registry = io.registry;
    ParameterFactory factory = io.services.factory;

    enabled = factory.create(settings.getPrefix() + "/4105", false);
    bind("on", enabled);
    registry.register(enabled);
    // Of all the parameters, only enabled is tracked in pendingChanges.
    pendingChanges.track(enabled, 0f);

    attack = factory.create(settings.getPrefix() + "/4100", 0.2f, io.params.expAttack);
    bind(ParamIds.DynamicsParam.ATTACK, attack);
    registry.register(attack);
    release = factory.create(settings.getPrefix() + "/4101", 0.2f, io.params.expRelease);
    bind(ParamIds.DynamicsParam.RELEASE, release);
    registry.register(release);
    ratio = factory.create(settings.getPrefix() + "/4103", 0.2f, io.params.expRatio);
    bind(ParamIds.DynamicsParam.RATIO, ratio);
    registry.register(ratio);
    threshold = factory.create(settings.getPrefix() + "/4097", 31487f, io.params.expThreshold);
    // Only the three threshold bindings set valueType to 1.
    bind("thr", threshold).valueType = 1;
    registry.register(threshold);
    range = factory.create(settings.getPrefix() + "/4102", 40448f, io.params.range);
    bind("range", range);
    registry.register(range);
    // The upper and lower thresholds reuse the expThreshold converter and the same 31487f default
    // as the main threshold.
    upperThreshold =
        factory.create(settings.getPrefix() + "/4098", 31487f, io.params.expThreshold);
    bind("upperThr", upperThreshold).valueType = 1;
    registry.register(upperThreshold);
    lowerThreshold =
        factory.create(settings.getPrefix() + "/4099", 31487f, io.params.expThreshold);
    bind("lowerThr", lowerThreshold).valueType = 1;
    registry.register(lowerThreshold);
    // Speed stores 0, 1 or 2 for Slow, Medium and Fast.
    speed = new EnumParameter(io.registry,
        settings.getPrefix() + "/4104", 0, () -> {
      return new ChoiceParam("Speed", new Choice[]{
          new Choice("Slow", 0, 0), new Choice("Medium", 1, 1), new Choice("Fast", 2, 2)
      });
    });
    bind("pseSpeed", speed);
    registry.register(speed);
    dualExpTime = factory.create(settings.getPrefix() + "/4096", false);
    bind("dualExpTime", dualExpTime);
    registry.register(dualExpTime);

    NotchSectionFactory js = new NotchSectionFactory(io, settings.source);
    clip = js.build();
    // The mode id comes from settings.getIndex() instead of a fixed number, and this object
    // supplies its choices through getConverter.
    mode = new EnumParameter(
        io.services.getHost(), settings.getPrefix() + '/' + settings.getIndex(), 0, this);
    setSelectorParameter(mode);
    current = mode;
    owner = dispatcher;
    registry.register(mode);
    mode.addListener((ParameterListener) this);
    dispatcher.setPage(new CompressorPanel(this));
  }

  @Override
  public Context getConverter()
  {
    // The last number of each choice runs 0 to 3. These match the cases in selectMode, where 2 is
    // Dual Expander and 3 is Source Expander.
    return new ChoiceParam("Mode", new Choice[]{
        new Choice("Gate", 12, 0), new Choice("Ducker", 7, 1), new Choice("Dual Expander", 13, 2),
        new Choice("Source Expander", 14, 3)
    });
  }

  /**
   * Sets a new page for the value. 2 shows the upper-threshold panel, 3 shows the speed panel, and
   * 0, 1 or any other value shows the compressor panel. The method is public and not final, so a
   * subclass can change the mapping.
   */
  public void selectMode(Integer value, Object expander)
  {
    switch(value){
      case 2:
        dispatcher.setPage(new UpperThrExpanderPanel(this));
        break;
      case 3:
        dispatcher.setPage(new SpeedPanel(this));
        break;
      default:
        dispatcher.setPage(new CompressorPanel(this));
        break;
    }
  }

  @Override
  public final Parameter<Integer> getMode()
  {
    return mode;
  }

  /**
   * Forwards both the new value and param. A value that is not an Integer throws
   * ClassCastException.
   */
  @Override
  public void dataChanged(Object value, Object param)
  {
    selectMode((Integer) value, param);
  }

}
