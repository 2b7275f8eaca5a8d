/*
 * Binds the effects6 bank to this package by making each effect set it creates an effects7
 * EffectSet. TfDevice constructs it with its shared ChannelParamIds.
 */
package lorviDex.effects7;

import lorviDex.effects6.EffectBank;
import lorviDex.mixer9.AbstractMixerApp;
import lorviDex.paths.PortPaths;
import lorviDex.paramids.ChannelParamIds;
import lorviDex.tfdevice.TfDevice;

public final class EffectSetFactory extends EffectBank {

    public EffectSetFactory(TfDevice provider, ChannelParamIds paramIds) {
        super(provider, paramIds);
    }

    /**
     * The provider is passed on as the set's channel source.
     */
    @Override public final lorviDex.effects6.EffectSet createEffectSet(int id, AbstractMixerApp provider, PortPaths paths) {
        return new EffectSet(this, id, provider, paths);
    }

}
