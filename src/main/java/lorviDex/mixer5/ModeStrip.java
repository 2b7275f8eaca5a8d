/*
 * Builds a four-band strip with an on switch at section 9 +1. Each band keys its parameters from
 * its own slot offset: gain at +1, frequency at +2 and Q at +3. The outer two bands also add an
 * integer mode at +0, whose choices come from getConverter.
 */
package lorviDex.mixer5;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.convert.Context;
import lorviDex.layout3.LayoutCalculator;
import lorviDex.param.Parameter;
import lorviDex.layout2.BasePanelNode;
import lorviDex.layout2.PanelNode;
import lorviDex.params.ParameterFactory;
import lorviDex.band.BandGroup;
import lorviDex.band.FilterNode;
import lorviDex.band.TypeOptionFactory;
import lorviDex.conversion.Convertible;

public final class ModeStrip extends BandGroup {
  public ModeStrip(PanelNode bus) {
    super(bus);
    ParameterFactory factory = bus.device.factory;
    LayoutCalculator metrics = bus.metrics;
    Parameter<Boolean> bypassParam = factory.create(
      Integer.toString(metrics.base + metrics.sectionOffset(9) + 1), false);
    setOn(bypassParam);
    bus.bus.register(bypassParam);
    FilterNode[] bands = new FilterNode[4];
    for (int i = 0; i < bands.length; i++) {
      // Index 0 gets the first section and index 3 the last, since i + 1 >= 4 only holds for i =
      // 3. Indexes 1 and 2 get middle sections.
      if (i == 0) {
        bands[0] = new ModeFirstSection(this, bus);
        continue;
      }
      if (i + 1 >= bands.length) {
        bands[3] = new ModeLastSection(this, bus);
        continue;
      }
      bands[i] = new ModeMiddleSection(i, this, bus);
    }
    setBands(bands);
  }

  static class ModeMiddleSection extends FilterNode {
    public ModeMiddleSection(int index, ModeStrip mode, BasePanelNode bus) {
      super(index, mode);
      int offset = bus.metrics.slotOffset(index);
      // The default frequency rises with the index: 50 for band 0, 550 for band 1, 1050 for band 2
      // and 1550 for band 3.
      Parameter<Float> thresholdParam = bus.device.factory.create(Integer.toString((offset + 2)), (float)(50 + index * 500), bus.ids.threshold);
      setFrequency(thresholdParam);
      bus.bus.register(thresholdParam);
      Parameter<Float> ratioParam = bus.device.factory.create(Integer.toString((offset + 3)), 2.0f, bus.ids.ratio);
      setQ(ratioParam);
      bus.bus.register(ratioParam);
      Parameter<Float> offsetParam = bus.device.factory.create(Integer.toString((offset + 1)), 0.0f, bus.ids.offset);
      setGain(offsetParam);
      bus.bus.register(offsetParam);
    }
  }

  static final class ModeFirstSection extends ModeSection {
    public ModeFirstSection(ModeStrip mode, PanelNode bus) {
      super(0, mode, bus);
    }

    @Override
    public final Context getConverter() {
      return new ChoiceParam("Mode", new Choice[] { 
            TypeOptionFactory.of(0, 2), 
            TypeOptionFactory.of(4, 3)});
    }
  }

  /**
   * The middle-section constructor runs first, so the slot's +1 to +3 parameters exist before the
   * mode parameter at +0. That mode parameter is given this band as its converter source.
   */
  static abstract class ModeSection extends ModeMiddleSection implements Convertible {
    public ModeSection(int index, ModeStrip mode, PanelNode bus) {
      super(index, mode, bus);
      int offset = bus.metrics.slotOffset(index);
      Parameter<Integer> modeParam = bus.device.factory.intParamWith(Integer.toString(offset), 2, this);
      setType(modeParam);
      bus.bus.register(modeParam);
    }
  }

  static final class ModeLastSection extends ModeSection {
    public ModeLastSection(ModeStrip mode, PanelNode bus) {
      super(3, mode, bus);
    }

    /**
     * Offers the same first choice as the first band but a different second one.
     */
    @Override
    public final Context getConverter() {
      return new ChoiceParam("Mode", new Choice[] { 
            TypeOptionFactory.of(0, 2), 
            TypeOptionFactory.of(5, 4)});
    }
  }
}
