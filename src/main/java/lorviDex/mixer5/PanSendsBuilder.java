/*
 * Builds a Gate on a new Bus with parameters keyed in section 7 of the node's layout, each
 * registered with the node's bus. Keys follow the offset, not the creation order: enabled +1,
 * attack +2, release +3, hold +4, depth +5, range +6, and an integer at +0.
 */
package lorviDex.mixer5;

import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.Gate;
import lorviDex.param.Parameter;
import lorviDex.layout2.BasePanelNode;
import lorviDex.layout2.PanelNode;
import lorviDex.bus.Bus;

public final class PanSendsBuilder extends ControlBase<Gate, BasePanelNode> {
  public PanSendsBuilder(PanelNode bus) {
    super(bus);
  }

  /**
   * Each call creates a new gate and a new set of parameters for the same keys.
   */
  public final Gate build() {
    Gate gate = new Gate(new Bus());
    Parameter<Boolean> onParam = this.factory.create(Integer.toString(this.node.metrics.base + this.node.metrics.sectionOffset(7) + 1), false);
    gate.setEnabled(onParam);
    this.bus.register(onParam);
    Parameter<Float> attackParam = this.factory.create(Integer.toString(this.node.metrics.base + this.node.metrics.sectionOffset(7) + 2), 0.0f, this.ids.attack);
    gate.setAttack(attackParam);
    this.bus.register(attackParam);
    Parameter<Float> releaseParam = this.factory.create(Integer.toString(this.node.metrics.base + this.node.metrics.sectionOffset(7) + 3), 0.0f, this.ids.release);
    gate.setRelease(releaseParam);
    this.bus.register(releaseParam);
    Parameter<Float> rangeParam = this.factory.create(Integer.toString(this.node.metrics.base + this.node.metrics.sectionOffset(7) + 6), 0.0f, this.ids.range);
    gate.setRange(rangeParam);
    this.bus.register(rangeParam);
    Parameter<Float> holdParam = this.factory.create(Integer.toString(this.node.metrics.base + this.node.metrics.sectionOffset(7) + 4), 0.0f, this.ids.hold);
    gate.setHold(holdParam);
    this.bus.register(holdParam);
    // Depth alone defaults to 0.5, while every other float here starts at 0.0.
    Parameter<Float> depthParam = this.factory.create(Integer.toString(this.node.metrics.base + this.node.metrics.sectionOffset(7) + 5), 0.5f, this.ids.depth);
    gate.setDepth(depthParam);
    this.bus.register(depthParam);
    Parameter<Integer> modeParam = this.factory.create(Integer.toString(this.node.metrics.base + this.node.metrics.sectionOffset(7)), 0);
    this.bus.register(modeParam);
    return gate;
  }
}
