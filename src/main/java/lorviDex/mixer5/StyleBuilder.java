package lorviDex.mixer5;

import lorviDex.convert.Context;
import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.layout2.BasePanelNode;
import lorviDex.layout2.PanelNode;

/**
 * Stand-in: the input section (section 0) of a Mackie DL strip, whose value layout is not known to
 * this build; it builds an input section without console values.
 */
public final class StyleBuilder extends ControlBase<DynamicsDevice, BasePanelNode> {
  /** The style mode choice of the input, where the strip has one. */
  public Binding binding;

  public StyleBuilder(PanelNode bus) {
    super(bus);
  }

  @Override
  public final DynamicsDevice build() {
    return new DynamicsDevice();
  }

  /** The style mode of an input section: the node it belongs to, the choice range, editable or not. */
  public static final class Binding {
    public final BasePanelNode node;
    public final Context modes;
    public final boolean editable;

    public Binding(BasePanelNode node, Context modes, boolean editable) {
      this.node = node;
      this.modes = modes;
      this.editable = editable;
    }
  }
}
