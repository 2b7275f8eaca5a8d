package lorviDex.mixer5;

import lorviDex.adapter.ParameterLink;
import lorviDex.dsp.GainControl;
import lorviDex.settings.TemperatureSettings;
import lorviDex.layout3.LayoutCalculator;
import lorviDex.param.Parameter;
import lorviDex.layout2.PanelNode;
import lorviDex.params.ParameterFactory;

public final class GainLinkBuilder extends GainControl {
  public GainLinkBuilder(PanelNode bus) {
    ParameterFactory factory = bus.device.factory;
    LayoutCalculator metrics = bus.metrics;
    // The on switch uses key +0 of section 20, and the delay time uses +1.
    Parameter<Boolean> onParam = factory.create(Integer.toString(metrics.base + metrics.sectionOffset(20)), false);
    bus.bus.register(onParam);
    setOn(onParam);
    Parameter<Float> trimParam = bus.device.factory.create(Integer.toString(bus.metrics.base + bus.metrics.sectionOffset(20) + 1), 0.0f, bus.ids.delayTime);
    bus.bus.register(trimParam);
    // receiver.temperature is dereferenced right away, so a TemperatureSettings must already be in
    // the device registry when this runs.
    TemperatureSettings receiver = bus.device.services.get(TemperatureSettings.class);
    // The time is not set on the control directly. It reaches the control only through this link,
    // which also follows the temperature the time is shown with.
    setLink(new GainLink(trimParam, receiver.temperature));
  }

  /**
   * Reads and writes go to the source trim. The target is only listened to, so its changes trigger
   * updates.
   */
  static final class GainLink extends ParameterLink {
    private final Parameter<Float> target;

    public GainLink(Parameter<Float> source, Parameter<Float> target) {
      super(source);
      this.target = target;
    }

    @Override
    public final void onAttach() {
      super.onAttach();
      // The listener added here is removed in onDetach, so a detached link no longer receives the
      // target's changes.
      this.target.addListener(this);
    }

    @Override
    public final void onDetach() {
      super.onDetach();
      this.target.removeListener(this);
    }

    @Override
    public final Object fromValue(Object value) {
      return (Float) value;
    }

    @Override
    public final Object toValue(Object value) {
      return (Float) value;
    }

    @Override
    public final void dataChanged(Object value, Object origin) {
      super.dataChanged((Float) value, origin);
    }

    @Override
    public final Object get() {
      return (Float) this.source.get();
    }

    @Override
    public final void set(Object controlValue, Object model) {
      this.source.set((Float) controlValue, model);
    }
  }
}
