package lorviDex.host;

import lorviDex.effect.EffectHost;
import lorviDex.effects.EffectNode;

/**
 * An effect that can be loaded into a host's slot. It builds its parameters from the host's
 * numbered slot parameters when it is (re)loaded; its index is the host's slot index.
 */
public abstract class EffectBase extends EffectNode {
    public final EffectHost host;
    protected final EffectHost stateStore;
    protected final EffectHost context;

    protected EffectBase(EffectHost host) {
        this.host = host;
        this.stateStore = host;
        this.context = host;
    }

    /** Binds this effect's parameters under their keys. */
    public abstract void declareParams();

    public abstract String getDisplayName();

    /** Name of the effect's icon. */
    public abstract String getPresetId();

    @Override
    public final void reset() {
        declareParams();
    }

    @Override
    public final String getName3() {
        return getDisplayName();
    }

    @Override
    public final String getDetail() {
        return getPresetId();
    }

    @Override
    public final int getIndex() {
        return host.getSlotIndex();
    }
}
