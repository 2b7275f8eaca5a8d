package lorviDex.state;

import lorviDex.mutegroup.MuteGroup;
import lorviDex.param.Parameter;

/**
 * Whether a strip is muted through its assignments: an assignment value names the groups a strip
 * belongs to (a bit mask, bit i for group i, or a flag per group), and the strip is muted when any
 * group it belongs to is muted.
 */
public final class StateChecker {
    private StateChecker() {
    }

    /** True when the strip is assigned to a group whose flag is on. */
    public static boolean anyActive(final Parameter<?> assignments, final Parameter<Boolean>[] flags) {
        return matches(assignments, flags);
    }

    /** True when the strip is assigned to a group whose state is on. */
    public static boolean matches(final Parameter<?> assignments, final Parameter<Boolean>[] states) {
        if (assignments == null || states == null) {
            return false;
        }
        final Object value = assignments.getValue();
        for (int i = 0; i < states.length; i++) {
            if (states[i] != null && isAssigned(value, i) && Boolean.TRUE.equals(states[i].getValue())) {
                return true;
            }
        }
        return false;
    }

    /** True when the strip is assigned to a mute group that is muted. */
    public static boolean matches(final Parameter<?> assignments, final MuteGroup[] groups) {
        if (assignments == null || groups == null) {
            return false;
        }
        final Object value = assignments.getValue();
        for (int i = 0; i < groups.length; i++) {
            final MuteGroup group = groups[i];
            if (group != null && group.mute != null && isAssigned(value, i) && Boolean.TRUE.equals(group.mute.getValue())) {
                return true;
            }
        }
        return false;
    }

    /** The same as {@link #matches(Parameter, MuteGroup[])}. */
    public static boolean anyGroupMuted(final Parameter<?> assignments, final MuteGroup[] groups) {
        return matches(assignments, groups);
    }

    /** The same as {@link #matches(Parameter, Parameter[])}. */
    public static boolean anyMuted(final Parameter<?> assignments, final Parameter<Boolean>[] states) {
        return matches(assignments, states);
    }

    private static boolean isAssigned(final Object value, final int group) {
        if (value instanceof Number) {
            return group < 64 && (((Number) value).longValue() >>> group & 1L) != 0;
        }
        if (value instanceof boolean[]) {
            final boolean[] flags = (boolean[]) value;
            return group < flags.length && flags[group];
        }
        return false;
    }
}
