package lorviDex.automix;

import lorviDex.channel6.DataSource;
import lorviDex.config.ParamSource;
import lorviDex.menu.ModelNode;
import lorviDex.mixers2.ChannelState;
import lorviDex.mixers2.MixerGroup;
import lorviDex.mixers2.StripGroup;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.ui.ControlItem;
import lorviDex.ui.ControlSection;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in: the automatic mic mixer of a console of the {@code routing6.EffectProcessor} family.
 * Its channels and settings and their addresses are not known to this build, so it has no
 * mixers, no channel slots and no settings.
 */
public final class AmmSettings extends ModelNode implements MixerGroup {
    private final Parameter<Integer> mixerIndex = Observables.of(0);

    public AmmSettings(DataSource<?> source, ParamSource addresses) {
    }

    @Override
    public List<ChannelState> getMixers() {
        return new ArrayList<>();
    }

    @Override
    public Parameter<Integer> getMixerIndex() {
        return this.mixerIndex;
    }

    @Override
    public StripGroup[] getChannelSlots() {
        return new StripGroup[0];
    }

    @Override
    public List<ControlSection<ControlItem<?>>> getItems() {
        return new ArrayList<>();
    }
}
