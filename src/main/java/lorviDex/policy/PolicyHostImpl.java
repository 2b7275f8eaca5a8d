package lorviDex.policy;

import lorviDex.channel6.MixerBase;
import lorviDex.playback.PolicyHost;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in: the tap-point choices of the channel types of a console of the
 * {@code routing6.EffectProcessor} family; which tap points they offer is not known to this
 * build, so none offers a choice.
 */
public final class PolicyHostImpl extends PolicyHost {
    private final MixerBase layout;

    public PolicyHostImpl(MixerBase layout) {
        this.layout = layout;
    }

    @Override
    public List<Group> buildGroups() {
        return new ArrayList<>();
    }
}
