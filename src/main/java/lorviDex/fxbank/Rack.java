package lorviDex.fxbank;

import lorviDex.effects.EffectNode;
import lorviDex.effects.EffectRack;
import lorviDex.help.HelpInfo;
import lorviDex.host.HostConfig;
import lorviDex.observable.Observables;

/**
 * One rack of an FX bank: the effect type it holds, the numbered effect parameters under
 * basePath + (slot + 1) that the loaded effect reads, and two inputs and two outputs. Subclasses
 * map effect type numbers to effects.
 */
public abstract class Rack extends EffectRack {
    public final EffectContext context;

    protected Rack(FxBank bank, int slot, String basePath, HostConfig device, int paramCount) {
        super(bank, slot);
        inputs = new HelpInfo[2];
        outputs = new HelpInfo[2];
        for (int i = 0; i < inputs.length; i++) {
            inputs[i] = new HelpInfo();
            outputs[i] = new HelpInfo();
        }
        context = new EffectContext(this, device.registry(), basePath + (slot + 1), paramCount);
        programIndex = Observables.of(0);
        programIndex.addListener(this);
    }

    /** The effect of the given type, as the bank's slot view shows it. */
    public final EffectNode getSlot(int type) {
        return getEffectAt(type);
    }
}
