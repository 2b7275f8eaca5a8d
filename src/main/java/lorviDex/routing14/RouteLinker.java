/*
 * Links per-send graphic EQ leaves to channel strips through slot parameters. The constructor
 * builds one leaf per send depth level, keeps that leaf's slot parameter at the same index and
 * listens to it. When any slot changes, dataChanged reassigns each picked strip's Eq2 from the
 * current slot choices and clears Eq2 on strips that no slot picks.
 */
package lorviDex.routing14;

import lorviDex.band.StepBase;
import lorviDex.channels3.Channel;
import lorviDex.choice.Choice;
import lorviDex.dynamics2.ParamIds;
import lorviDex.menu.ModelLeaf;
import lorviDex.strips.ChannelStrip;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.control.BandShape;
import lorviDex.session.MixerSession;
import lorviDex.strip.GraphicEqBuilder;

import java.util.ArrayList;
import java.util.List;

public final class RouteLinker implements ParameterListener {

  // ── Static Inner Types ──

  public static final class RouteSlot extends Choice {
    /**
     * A choice names a strip as port.start plus slot within owner.strips.
     */
    public final Channel port;
    public final int slot;

    public RouteSlot(final String label, final int value,
      final Channel port, final int slot) {
      super(label, value, value);
      this.port = port;
      this.slot = slot;
    }
  }

  // ── Instance State ──

  final List<StepBase> channels = new ArrayList<>();
  final List<Parameter<Integer>> slotParams = new ArrayList<>();
  private final MixerSession owner;

  public RouteLinker(final MixerSession owner) {
    this.owner = owner;
    for (int i = 0; i < owner.model.sendDepth; ++i) {
      final ModelLeaf leaf = new GraphicEqBuilder(owner, i).build();
      ((List) channels).add(leaf);
      final Parameter<Integer> cell = leaf.getTyped(ParamIds.InsertParam.id);
      slotParams.add(cell);
      cell.addListener(this);
    }
    // Slots are preset only for stereo-linked or mono-master sessions.
    if (!owner.isStereoLinked()
        && !owner.model.monoMaster) return;
    // Leading slots default to the mix outputs of the same index, the second-to-last one to the stereo main.
    final int last = slotParams.size() - 2;
    for (int i = 0; i < last; ++i) {
      final Parameter<Integer> param = slotParams.get(i);
      attachSlot(param, owner.model.mix, i);
    }
    attachSlot(slotParams.get(last), owner.model.stMainBus, 0);
  }

  private void attachSlot(
    final Parameter<Integer> param, final Channel target, final int slot) {
    // Every choice is cast to RouteSlot. The first choice matching both port and slot is applied
    // with this as the source; if none matches, the parameter is left untouched.
    for (final Choice choice : param.getContext().getChoices()) {
      final RouteSlot routeSlot = (RouteSlot) choice;
      if (routeSlot.port != target || routeSlot.slot != slot)
        continue;
      param.set(routeSlot.value, this);
      return;
    }
  }

  @Override
  public final void dataChanged(final Object newVal, final Object source) {
    final Integer output = (Integer) newVal;
    // In mono-master mode only changes made by this object are applied.
    if (owner.model.monoMaster && source != this) return;
    final List<ChannelStrip> routes = new ArrayList<>();
    for (int i = 0; i < slotParams.size(); i++) {
      final Parameter<Integer> param = slotParams.get(i);
      final RouteSlot rs = (RouteSlot) param
        .getContext().findChoice(param.get());
      if (rs == null || rs.port == null) continue;
      final ChannelStrip strip = owner.strips[rs.port.start + rs.slot];
      routes.add(strip);
      final StepBase channel = channels.get(i);
      if (strip.getEq2() != channel)
        strip.setEq2(channel);
    }
    // Strips holding an Eq2 that no slot picked in this pass are cleared.
    for (final ChannelStrip strip : owner.strips) {
      if (strip.getEq2() == null || routes.contains(strip)) continue;
      strip.setEq2((BandShape) null);
    }
  }

}
