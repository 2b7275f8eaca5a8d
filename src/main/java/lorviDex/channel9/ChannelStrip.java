/*
 * Builds the parts of one channel strip. Each create method asks the shared layout whether a
 * section number is enabled for the strip's target, and either builds that section with its
 * builder or returns null. onBuilt then attaches the link switch (10) and the bus config node (12)
 * to the result.
 */
package lorviDex.channel9;

import lorviDex.band.BandGroup;
import lorviDex.channel10.BusConfigBuilder;
import lorviDex.channel10.BypassBuilder;
import lorviDex.channel10.ChannelMuteBuilder;
import lorviDex.channel10.ChannelNameSection;
import lorviDex.channel10.CompressorBuilder;
import lorviDex.channel10.DelayBuilder;
import lorviDex.channel10.EqSection;
import lorviDex.channel10.ExpanderBuilder;
import lorviDex.channel10.FaderStrip;
import lorviDex.channel10.InputSection;
import lorviDex.console.Console;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.gating.GateIndex;
import lorviDex.keys.ParamKeys;
import lorviDex.param.Parameter;
import lorviDex.pipeline.StageBuilder;
import lorviDex.control.BandShape;
import lorviDex.control.Control;
import lorviDex.channels3.Channel;
import lorviDex.send2.ChannelStripBuilder;

/**
 * Builds the sections of one channel strip. Each section is only built
 * when the layout enables it for the strip's channel.
 */
public final class ChannelStrip extends StageBuilder<Console> {
  public final ParamKeys paramKeys;
  public final GateIndex layout;

  public ChannelStrip(ChannelFactory parent, Channel segment, GateIndex layout) {
    super(parent, segment);
    this.layout = layout;
    // The section builders derive all of their parameter keys through owner.paramKeys.
    paramKeys = new ParamKeys(this);
  }

  @Override
  public void onBuilt(lorviDex.strips.ChannelStrip strip) {
    // Both additions write to result, so it must exist when onBuilt is called. The bus config node
    // goes into result.listeners, where FlexiAuxListener finds it by "busCfg.flexiAux".
    if (layout.isEnabled(target, 10)) {
      result.setLink(new BypassBuilder(this).buildBypass());
    }
    // ChannelLayout lists section 12 for type 4 only, so other types get no bus config node.
    if (layout.isEnabled(target, 12)) {
      result.listeners.add(new BusConfigBuilder(this).buildBusConfig(), false);
    }
  }

  @Override
  public Parameter<Boolean> createEnabledGate() {
    // The solo switch defaults to false and is registered with the timer. Strips without section 8
    // return null.
    if (layout.isEnabled(target, 8)) {
      Parameter solo = node.observables.create(paramKeys.key("msg:enPPCSwitchMessage;", "enFaderSolo"), false);
      timer.register(solo);
      return solo;
    }
    return null;
  }

  @Override
  public ControlGroup createBody() {
    // For example, a short name "Ch" and a label "5" give "Ch 5".
    return new ChannelNameSection(this, target.shortName + " " + label);
  }

  @Override
  public DynamicsDevice createRaw() {
    return layout.isEnabled(target, 4) ? new InputSection(this).buildInput() : null;
  }

  @Override
  public ChannelStripBuilder<?> createHeader() {
    return new FaderStrip(this);
  }

  @Override
  public Control createInput() {
    return layout.isEnabled(target, 0) ? new ExpanderBuilder(this).buildExpander() : null;
  }

  @Override
  public Control createLayer() {
    // CompressorBuilder reads result.gate, so result must be non-null when this is called.
    return layout.isEnabled(target, 2) ? new CompressorBuilder(this).buildCompressor() : null;
  }

  @Override
  public BandGroup createLayout() {
    return layout.isEnabled(target, 1) ? new EqSection(this).buildEq() : null;
  }

  @Override
  public BandShape createCondition() {
    // This method checks no section number and returns null for every strip.
    return null;
  }

  @Override
  public LevelPanBase createDelay() {
    return layout.isEnabled(target, 11) ? new DelayBuilder(this).buildDelay() : null;
  }

  @Override
  public ChannelGroup createGroups() {
    return layout.isEnabled(target, 9) ? new ChannelMuteBuilder(this).buildMute() : null;
  }
}
