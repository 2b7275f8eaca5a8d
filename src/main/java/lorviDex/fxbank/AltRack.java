package lorviDex.fxbank;

import lorviDex.effects.EffectDescriptor;
import lorviDex.effects.EffectNode;
import lorviDex.host.HostConfig;

/**
 * Stand-in: the racks of the extended (ExtendedHostConfig) FX bank, whose effect type table and parameter count are not in this build; it
 * offers no effects and registers no effect parameters.
 */
public final class AltRack extends Rack {
    public AltRack(FxBank bank, int slot, String basePath, HostConfig device) {
        super(bank, slot, basePath, device, 0);
    }

    @Override
    public EffectNode getEffectAt(int index) {
        return null;
    }

    @Override
    public EffectDescriptor[] getDescriptors() {
        return new EffectDescriptor[0];
    }
}
