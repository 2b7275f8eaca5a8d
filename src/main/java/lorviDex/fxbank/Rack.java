package lorviDex.fxbank;

import lorviDex.effects.EffectNode;
import lorviDex.effects.EffectRack;
import lorviDex.help.HelpInfo;
import lorviDex.host.HostConfig;

/**
 * One rack of an FX bank: the effect type it holds (the console's "type" value), the numbered effect parameters under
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
        // The type the console reports under basePath + (slot + 1) + "/type"; none until it does.
        programIndex = device.params.create(basePath + (slot + 1) + "/type", -1);
        device.registry().register(programIndex);
        programIndex.addListener(this);
    }

    /** The effect of the given type, as the bank's slot view shows it. */
    public final EffectNode getSlot(int type) {
        return getEffectAt(type);
    }
}
