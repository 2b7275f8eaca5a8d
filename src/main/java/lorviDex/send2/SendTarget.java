package lorviDex.send2;

import lorviDex.channel6.DataSource;

/**
 * A send that follows the routing of the mixer: it is told when the channel sets change, so it
 * can look its target up again.
 */
public interface SendTarget {

    void update(DataSource<?> source);
}
