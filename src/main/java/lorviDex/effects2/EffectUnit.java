/*
 * Builds one effect rack whose program parameter picks the effect node that fills it. The
 * constructor registers a program parameter and fifteen float sliders at consecutive addresses
 * starting at the layout's main offset for this index. It then listens to the program parameter
 * and builds the slot for its current value. getEffectAt maps each program number to a new effect
 * node, and that node reads the shared sliders.
 */
package lorviDex.effects2;

import lorviDex.floatprop.FloatSlider;
import lorviDex.device.DeviceContext;
import lorviDex.effects.EffectDescriptor;
import lorviDex.effects.EffectNode;
import lorviDex.effects.EffectRack;
import lorviDex.effects.EmptySlot;
import lorviDex.param.ParameterListener;
import lorviDex.control.ControlRegistry;
import lorviDex.routing.RoutingSpec;

public final class EffectUnit extends EffectRack {
  RoutingSpec host;
  /**
   * Fifteen sliders shared by whichever effect node is loaded; the effect classes in this package
   * bind them by index.
   */
  FloatSlider[] params;

  public EffectUnit(EffectUnitSet set, int index, DeviceContext context) {
    super(set, index);

    host = context.host;
    ControlRegistry registry = context.getRegistry();

    // Address base for this rack: for example, base 100 puts the program parameter at "100" and
    // the sliders at 101 through 115.
    int base = context.getLayout().mainOffset(index);

    programIndex = context.paramFactory.create(String.valueOf(base), 2);
    registry.register(programIndex);

    params = new FloatSlider[15];
    for (int i = 0; i < params.length; i++) {
      FloatSlider s = new FloatSlider(registry, base + 1 + i);
      registry.register(s);
      params[i] = s;
    }

    // The sliders are created before the listener and the first updateSlot call, so a node built
    // for the initial program value can already reach them.
    programIndex.addListener((ParameterListener) this);
    updateSlot(programIndex.getValue());
  }

  /**
   * Returns a new node on every call; 1, negative numbers and anything above 25 fall to the
   * default and give an EmptySlot for this slot index.
   */
  @Override
  public final EffectNode getEffectAt(int type) {
    return
        switch (type) {
          case 0 -> new NoEffect(this);
          case 2 -> new PlateReverb(this);
          case 3 -> new AmbienceReverb(this);
          case 4 -> new SmallRoomReverb(this);
          case 5 -> new MediumRoomReverb(this);
          case 6 -> new LargeRoomReverb(this);
          case 7 -> new HallReverb(this);
          case 8 -> new CathedralReverb(this);
          case 9 -> new GatedReverb(this);
          case 10 -> new SpringReverb(this);
          case 11 -> new MonoDelay(this);
          case 12 -> new TapeEchoDelay(this);
          case 13 -> new StereoDelay(this);
          case 14 -> new PingPongDelay(this);
          case 15 -> new MultitapDelay(this);
          case 16 -> new PhaserEffect(this);
          case 17 -> new TremoloEffect(this);
          case 18 -> new RotaryEffect(this);
          case 19 -> new MonoChorus(this);
          case 20 -> new StereoChorus(this);
          case 21 -> new FlangerEffect(this);
          case 22 -> new ModDelay(this);
          case 23 -> new SweepManualFilter(this);
          case 24 -> new SweepFilterAuto(this);
          case 25 -> new SweepAutoFilter(this);
          default -> new EmptySlot(slotIndex);
        };
  }

  @Override
  public final EffectDescriptor[] getDescriptors() {
    return buildDescriptorRange(2, 30);
  }
}
