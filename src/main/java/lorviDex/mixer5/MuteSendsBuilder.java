/*
 * Builds a Dynamics block with its own new Bus and parameters keyed in section 8 of the node's
 * layout, each registered with the node's bus. Keys are fixed by offset, not by creation order: on
 * +1, gain +2, level +3, offset +4, tap +5, pan +6, stereo +7, and an integer at +0.
 */
package lorviDex.mixer5;

import lorviDex.dynamics2.ControlBase;
import lorviDex.dsp.Dynamics;
import lorviDex.param.Parameter;
import lorviDex.layout2.BasePanelNode;
import lorviDex.layout2.PanelNode;
import lorviDex.bus.Bus;
import lorviDex.wrap.ParamWrapper;

public final class MuteSendsBuilder extends ControlBase<Dynamics, BasePanelNode> {
  public MuteSendsBuilder(PanelNode bus) {
    super(bus);
  }

  public final Dynamics build() {
    // Each call returns a new Dynamics and creates and registers a new set of parameters for the
    // same keys.
    Dynamics group = new Dynamics();
    group.bus = new Bus();
    Parameter<Boolean> onParam = this.factory.create(Integer.toString(this.node.metrics.base + this.node.metrics.sectionOffset(8) + 1), false);
    group.setOn(onParam);
    this.bus.register(onParam);
    Parameter<Float> levelParam = this.factory.create(Integer.toString(this.node.metrics.base + this.node.metrics.sectionOffset(8) + 3), 0.0f, this.ids.level);
    group.setLevel(levelParam);
    this.bus.register(levelParam);
    Parameter<Float> offsetParam = this.factory.create(Integer.toString(this.node.metrics.base + this.node.metrics.sectionOffset(8) + 4), 0.0f, this.ids.pan);
    group.setOffset(offsetParam);
    this.bus.register(offsetParam);
    Parameter<Float> tapParam = this.factory.create(Integer.toString(this.node.metrics.base + this.node.metrics.sectionOffset(8) + 5), 0.0f, this.ids.offset);
    group.setTap(tapParam);
    this.bus.register(tapParam);
    Parameter<Float> gainParam = this.factory.create(Integer.toString(this.node.metrics.base + this.node.metrics.sectionOffset(8) + 2), 0.0f, this.ids.tap);
    group.setGain(gainParam);
    this.bus.register(gainParam);
    // Pan starts at 0.5 rather than 0.0, unlike the other float parameters here.
    Parameter<Float> panParam = this.factory.create(Integer.toString(this.node.metrics.base + this.node.metrics.sectionOffset(8) + 6), 0.5f, this.ids.gain);
    group.setPan(panParam);
    this.bus.register(panParam);
    Parameter<Boolean> stereoParam = this.factory.create(Integer.toString(this.node.metrics.base + this.node.metrics.sectionOffset(8) + 7), true);
    // The stereo switch defaults to true and reaches the block only through a ParamWrapper, passed
    // together with the value 0.5.
    group.setStereo(new ParamWrapper(stereoParam), 0.5f);
    this.bus.register(stereoParam);
    Parameter<Integer> modeParam = this.factory.create(Integer.toString(this.node.metrics.base + this.node.metrics.sectionOffset(8)), 0);
    this.bus.register(modeParam);
    return group;
  }
}
