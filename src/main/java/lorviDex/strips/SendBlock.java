package lorviDex.strips;

import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.send2.SendItem;

/**
 * The sends of a strip as one block, for families that keep them so: the sends, and a value that
 * tells its listeners when the block changes.
 */
public final class SendBlock {
    public SendItem[] items = new SendItem[0];
    /** Tells its listeners when a send of the block changes. */
    public final Parameter<Integer> listeners = Observables.of(0);
}
