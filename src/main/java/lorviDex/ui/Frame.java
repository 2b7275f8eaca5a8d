package lorviDex.ui;

import lorviDex.observable.Observables;
import lorviDex.param.Parameter;

/**
 * The view state a model tree is attached to: the selections that the screen shares with the
 * nodes of the tree, such as the EQ band picked for editing.
 */
public class Frame {
    /** Index of the selected band; nodes that show "the selected band" follow it. */
    public final Parameter<Integer> bandParam = Observables.create(0);
}
