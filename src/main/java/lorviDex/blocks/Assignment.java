package lorviDex.blocks;

import lorviDex.param.Parameter;

/**
 * The effect assignment of a strip: which effect it is assigned to, and which of that effect's
 * inputs it selects.
 */
public final class Assignment {
    public final Parameter<Integer> effect;
    public final Parameter<Integer> selection;

    public Assignment(Parameter<Integer> effect, Parameter<Integer> selection) {
        this.effect = effect;
        this.selection = selection;
    }
}
