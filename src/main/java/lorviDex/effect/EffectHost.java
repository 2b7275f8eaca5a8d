package lorviDex.effect;

import lorviDex.binding3.BindingFactory;
import lorviDex.bus.Bus;
import lorviDex.control.ControlRegistry;
import lorviDex.convert.Context;
import lorviDex.param.Parameter;
import lorviDex.settings.ChannelSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * The mixer-side owner of one effect slot. It makes the slot's numbered parameters at the slot's
 * addresses (parameter i at basePath.(i + 1)) and registers them, holds the slot's shared input
 * and mix, the value contexts the channel-strip effects share with the channel strips, and the
 * buses that carry the meter and gain-reduction state of dynamics effects. The effect loaded into
 * the slot builds its controls from these; the same parameters serve whichever effect is loaded.
 */
public class EffectHost {

    /**
     * Value contexts of the channel-strip values that channel-type effects reuse; they are the
     * settings of the strips such an effect builds.
     */
    public static class Specs implements ChannelSettings {
        public Context freqSpec;
        public Context gainSpec;
        public Context trim;
        public Context gain;
        public Context eqCurve;
        public Context compGain;
        /** Context of a band's share of the whole range. */
        public Context context;
    }

    /** The slot's numbered parameters. */
    public final BindingFactory[] params;
    public final BindingFactory[] bindings;
    public final BindingFactory[] slots;
    public final BindingFactory[] bands;
    /** Input level of the slot. */
    public final Parameter<Float> input;
    public final Parameter<Float> inputParam;
    public final Parameter<Float> mainBus;
    public final Parameter<Float> mode;
    /** Dry/wet mix of the slot, shared by every effect loaded into it. */
    public final Parameter<Float> mix;
    public final Specs specs;
    public final Specs shared;
    public final Specs context;
    private final int slotIndex;
    private final List<Bus> buses = new ArrayList<>();

    public EffectHost(ControlRegistry registry, String basePath, int slotIndex, int paramCount,
            Parameter<Float> input, Parameter<Float> mix, Specs specs) {
        this.slotIndex = slotIndex;
        BindingFactory[] made = new BindingFactory[paramCount];
        for (int i = 0; i < made.length; i++) {
            made[i] = new BindingFactory(registry, basePath + "." + (i + 1), 0f);
            registry.register(made[i]);
        }
        this.params = made;
        this.bindings = made;
        this.slots = made;
        this.bands = made;
        this.input = input;
        this.inputParam = input;
        this.mainBus = input;
        this.mode = input;
        this.mix = mix;
        this.specs = specs;
        this.shared = specs;
        this.context = specs;
    }

    public final int getSlotIndex() {
        return slotIndex;
    }

    public final int getHostNode() {
        return slotIndex;
    }

    /** The state bus at index; buses are made on first use and kept for the slot's life. */
    public final synchronized Bus getBus(int index) {
        while (buses.size() <= index) {
            buses.add(new Bus());
        }
        return buses.get(index);
    }

    public final Bus bus(int index) {
        return getBus(index);
    }

    public final Bus getState(int index) {
        return getBus(index);
    }
}
