package lorviDex.fxbank;

import lorviDex.control.ControlRegistry;
import lorviDex.effects.EffectRack;
import lorviDex.parameter.ParameterFactory;
import lorviDex.bus.Bus;

/**
 * What the effects of one rack build their parameters from: the rack's numbered effect
 * parameters (parameter i at basePath/par/NN with NN = i + 1 in two digits), which every effect
 * loaded into the rack reads in its own way, and the rack's meter buses from the bank.
 */
public class EffectContext {
    public final ParameterFactory[] params;
    public final ParameterFactory[] slots;
    public final ParameterFactory[] specs;
    private final EffectRack rack;

    public EffectContext(EffectRack rack, ControlRegistry registry, String basePath, int count) {
        this.rack = rack;
        ParameterFactory[] made = new ParameterFactory[count];
        for (int i = 0; i < made.length; i++) {
            made[i] = new ParameterFactory(registry, basePath + "/par/" + (i < 9 ? "0" : "") + (i + 1), 0f);
            registry.register(made[i]);
        }
        this.params = made;
        this.slots = made;
        this.specs = made;
    }

    public final int getSlotIndex() {
        return rack.getSlotIndex();
    }

    /** The rack's meter bus at index. */
    public final Bus getBus(int index) {
        return rack.getParamAt(index);
    }

    public final Bus bus(int index) {
        return getBus(index);
    }
}
