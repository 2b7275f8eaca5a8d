package lorviDex.tap;

import lorviDex.param.Parameter;

/**
 * A switch group that is on while any of its members is on.
 */
public final class SwitchUnion extends SwitchGroup {
    @Override
    protected boolean combine() {
        for (Parameter<Boolean> member : this.members) {
            if (Boolean.TRUE.equals(member.getValue())) {
                return true;
            }
        }
        return false;
    }
}
