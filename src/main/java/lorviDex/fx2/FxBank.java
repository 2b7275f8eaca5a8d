/*
 * Builds a bank of four effect racks, each an FxSlot tied to the shared data source, and resolves
 * an effect node by asking the chosen rack for its effect at a program number.
 */
package lorviDex.fx2;

import lorviDex.channel6.DataSource;
import lorviDex.effects.EffectBank;
import lorviDex.effects.EffectNode;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;

public final class FxBank extends EffectBank<FxBlock> {
    public final Parameter<float[]> sampleBuffer; {
        sampleBuffer = Observables.of(new float[0x50]);
    }

    public FxBank(DataSource<?> context) {
        createSlots(4);
        racks = new FxBlock[4];
        for (int i = 0; i < 4; i++) {
            racks[i] = new FxSlot(this, i, context);
        }
    }

    @Override
    public EffectNode getSlot(int rackIndex, int index) {
        // A rackIndex outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return racks[rackIndex].getEffectAt(index);
    }
}
