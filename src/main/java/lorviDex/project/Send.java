package lorviDex.project;

import lorviDex.dson.DsonKey;

/**
 * The setting of one channel source of a project as the layer pages list it: the source's id and
 * whether it is offered.
 */
public final class Send {
    @DsonKey
    public int sendId;
    @DsonKey
    public boolean enabled = true;
}
