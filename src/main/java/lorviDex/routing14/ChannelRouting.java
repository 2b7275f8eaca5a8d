/*
 * Configures one channel's strip for a MixerSession by answering each stage hook: most hooks ask
 * routeTable.isEnabled with a fixed stage id and return null when the RouteTable does not list
 * that stage for this channel kind. Parameters are created under pathPrefix's base path, and each
 * one is also added to timer. onBuilt attaches the bus config, the hidden RTA flags and a link.
 * finishNode only acts on a strip whose link is set, and there it wraps the pans in values
 * conditioned on the link.
 */
package lorviDex.routing14;

import lorviDex.band.BandGroup;
import lorviDex.convert.Context;
import lorviDex.channels3.Channel;
import lorviDex.conditional.ConditionalValue;
import lorviDex.control.ChoiceControl;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.dynamics2.ParamIds;
import lorviDex.itemtree.MenuItem;
import lorviDex.menu.ModelNode;
import lorviDex.strips.ChannelStrip;
import lorviDex.strips.RouteTarget;
import lorviDex.param.Parameter;
import lorviDex.protocol.ChannelPaths;
import lorviDex.pipeline.StageBuilder;
import lorviDex.control.BandShape;
import lorviDex.control.Control;
import lorviDex.rta.RtaKeys;
import lorviDex.send2.ChannelStripBuilder;
import lorviDex.send2.SendItem;
import lorviDex.session.MixerSession;
import lorviDex.strip.BusBuilder;
import lorviDex.strip.BusConfigBinder;
import lorviDex.strip.CompressorFactory;
import lorviDex.strip.EqualizerBuilder;
import lorviDex.strip.GainMeterFactory;
import lorviDex.strip.GateModuleBuilder;
import lorviDex.strip.InputSectionBuilder;
import lorviDex.strip.LinkBuilder;
import lorviDex.strip.SourceSettingsFactory;

/**
 * Builds the stages of one mixer channel, enabling each stage according to the route table.
 */
public final class ChannelRouting extends StageBuilder<MixerSession> {

  // ── Instance State ──

  public final RouteTable routeTable;
  public final ChannelPaths pathPrefix;

  // ── Construction ──

  public ChannelRouting(
    final RoutingFactory factory, final Channel target,final RouteTable index) {
    super( factory, target);
    this.routeTable = index;
    this.pathPrefix = new ChannelPaths(this);
  }

  @Override
  public final RouteTarget createConfig() {
    final RouteTarget config = super.createConfig();
    // The config's selection follows whether the target channel is stereo.
    config.selected = target.stereo;
    return config;
  }

  @Override
  public final Parameter<Boolean> createEnabledGate() {
    // Stage id 3 is listed for input, aux, mix, group and dca, so every other kind gets no solo
    // gate.
    if (!routeTable.isEnabled(target, 3)) return null;
    final Parameter<Boolean> result =
      node.parameters.create(
        pathPrefix.getBasePath() + "/solo", false);
    timer.add(result);
    return result;
  }

  @Override
  public final void onBuilt(final ChannelStrip result) {
    super.onBuilt(result);
    // Stage id 5 is listed only for mix, so only mix strips get the bus config menu and its two
    // choice parameters.
    if (routeTable.isEnabled(target, 5)) {
      final Parameter busMode =
        node.parameters.create(
          pathPrefix.getBasePath() + "/busmode", 0.0F, (Context) null);
      timer.add(busMode);
      final ChoiceControl busModeControl =
        new ChoiceControl(busMode, settings.contextFor("mixMode"));
      // The binder's menu item is keyed and labelled before both controls are bound and before the
      // binder joins the strip's listeners.
      final ModelNode binder = new BusConfigBinder(result, node, busModeControl);
      final MenuItem item = binder.getMenuItem();
      item.key = "busCfg";
      item.order = 2;
      item.label = "Bus config";
      binder.bind(ParamIds.busConfig, busModeControl);
      final Parameter auxPreMode =
        node.parameters.create(
          pathPrefix.getBasePath() + "/auxpremode", 0.0F, (Context) null);
      timer.add(auxPreMode);
      final ChoiceControl auxPreModeControl =
        new ChoiceControl(auxPreMode, settings.contextFor("gSTap"));
      binder.bind(ParamIds.InsertParam.stereoTap, auxPreModeControl);
      result.listeners.addChild(binder, false);
    }
    // Only strips of a mixer with an RTA get these; both are bound hidden and disabled, so they are not
    // shown or edited.
    if (node.analyzer != null) {
      final Parameter<Boolean> rtaActive =
        node.parameters.create(
          pathPrefix.getBasePath() + "/rta_active", false);
      timer.add(rtaActive);
      result.listeners.bind(RtaKeys.ACTIVE, rtaActive)
        .setVisible(false).setEnabled(false);
      final Parameter<Boolean> rtaPre =
        node.parameters.create(
          pathPrefix.getBasePath() + "/rta_pre", false);
      timer.add(rtaPre);
      result.listeners.bind(RtaKeys.PRE, rtaPre)
        .setVisible(false).setEnabled(false);
    }
    // Stage id 20 covers input, mix and group; finishNode leaves strips without a link untouched.
    if (routeTable.isEnabled(target, 20)) {
      result.setLink(new LinkBuilder(this).build());
    }
  }

  @Override
  public final void finishNode(
    final int ordinal, final ChannelStrip result, final ChannelStrip[] routes) {
    super.finishNode(ordinal, result, routes);
    if (result.link == null) return;
    // Without a width property the main pan stays as it is.
    Parameter<Float> width = result.main.getProperty("width");
    if (width != null) {
      // The original pan is wrapped rather than replaced, with the link's active flag and the
      // width as its sources.
      final ConditionalValue<Float> panValue = new ConditionalValue<>(
        result.main.pan);
      panValue.setSources(result.link.active, width);
      result.main.setPan(panValue);
    }
    // Each send that has its own width gets the same wrapping; the width variable is reused for
    // the per-send lookup.
    for (final SendItem send : result.main.sends) {
      width = send.getProperty("width");
      if (width != null) {
        final ConditionalValue<Float> panValue = new ConditionalValue<>(
          send.panAutomation);
        panValue.setSources(result.link.active, width);
        send.setPan(panValue);
      }
    }
  }

  @Override
  public final ControlGroup createBody() {
    // The body's name joins the channel's short name and this builder's label with one space.
    return new SourceSettingsFactory(this, target.shortName + " " + label).create();
  }

  @Override
  public final DynamicsDevice createRaw() {
    // Stage id 6 covers every kind except masterBus and dca.
    if (!routeTable.isEnabled(target, 6)) return null;
    return new InputSectionBuilder(this).build();
  }

  @Override
  public final ChannelStripBuilder<?> createHeader() {
    return new lorviDex.strip.ChannelStripBuilder(this);
  }

  @Override
  public final Control createInput() {
    if (!routeTable.isEnabled(target, 4)) return null;
    return new GateModuleBuilder(this).build();
  }

  @Override
  public final ModelNode createRawDyn() {
    if (!routeTable.isEnabled(target, 7)) return null;
    return (ModelNode) new CompressorFactory(this).create();
  }

  @Override
  public final BandGroup createLayout() {
    // No channel kind gets a layout stage.
    return null;
  }

  @Override
  public final DynamicsDevice createRawEq() {
    if (!routeTable.isEnabled(target, 2)) return null;
    final EqualizerBuilder builder = new EqualizerBuilder(this);
    // Stage id 13 (mix, main, stMainBus) raises the band count to 6; other EQ channels keep the
    // builder's default.
    if (routeTable.isEnabled(target, 13))
        builder.bandCount = 6;
    return builder.build();
  }

  @Override
  public final BandShape createCondition() {
    return null;
  }

  @Override
  public final LevelPanBase createDelay() {
    // Input delay is checked first. Ids 8 (input only) and 9 (mix, group, main, stMainBus) share
    // no kind, so at most one applies, and aux, fx, masterBus and dca get null.
    if (routeTable.isEnabled(target, 8)) {
      return new GainMeterFactory(this, settings.inputDelay).create();
    } else if (routeTable.isEnabled(target, 9)) {
      return new GainMeterFactory(this, settings.outputDelay).create();
    }
    return null;
  }

  @Override
  public final Control createLayer() {
    return null;
  }

  @Override
  public final ChannelGroup createGroups() {
    // Returns null only when neither id 19 nor id 16 applies, as for masterBus or dca. Otherwise
    // both flags are passed on: input gets (true, true) and fxSend gets (true, false).
    if (
        !routeTable
          .isEnabled(target, 19)
        && !routeTable
          .isEnabled(target, 16)) return null;
    return new BusBuilder(
      this,
    routeTable.isEnabled(target, 19),
    routeTable.isEnabled(target, 16)).build();
  }

}
