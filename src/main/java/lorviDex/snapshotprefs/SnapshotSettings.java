package lorviDex.snapshotprefs;

import lorviDex.param.Parameter;

/**
 * The two text settings of a console's snapshot slots that keep the restricted-user data: the
 * slot flags and the password.
 */
public final class SnapshotSettings {
    public final Parameter<String> userFlags;
    public final Parameter<String> password;

    public SnapshotSettings(Parameter<String> userFlags, Parameter<String> password) {
        this.userFlags = userFlags;
        this.password = password;
    }
}
