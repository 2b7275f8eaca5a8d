package lorviDex.policy;

import java.util.ArrayList;
import java.util.List;

import lorviDex.mixerapi.MixerPolicySource;
import lorviDex.playback.PolicyHost;

/**
 * Stand-in: the tap-point choices of a mixer engine's console; which tap points its channel types
 * offer is not known to this build, so none offers a choice.
 */
public final class DefaultPolicyHost extends PolicyHost {
    private final MixerPolicySource source;

    public DefaultPolicyHost(MixerPolicySource source) {
        this.source = source;
    }

    @Override
    public List<Group> buildGroups() {
        return new ArrayList<>();
    }
}
