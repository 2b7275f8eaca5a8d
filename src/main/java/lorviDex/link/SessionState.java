package lorviDex.link;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of a link session: the pairs of linked parameters and whether changes are passed on.
 */
public final class SessionState {
    final List<Session.Pair> pairs = new ArrayList<>();
    volatile boolean active;
    boolean bidirectional;
}
