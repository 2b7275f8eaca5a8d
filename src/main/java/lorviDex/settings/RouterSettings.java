package lorviDex.settings;

/**
 * Stand-in: the settings section of a WING strip with two inserts; which settings it holds and
 * their addresses are not known in this build, so it holds none.
 */
public final class RouterSettings {
}
