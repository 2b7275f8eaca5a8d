package lorviDex.hooks;

import lorviDex.channel6.DataSource;

/**
 * Stand-in: the session hook of the Soundcraft Ui16, whose console messages are not in this build;
 * it holds the mixer and changes no values.
 */
public final class GroupHook {
    public final DataSource<?> source;

    public GroupHook(final DataSource<?> source) {
        this.source = source;
    }
}
