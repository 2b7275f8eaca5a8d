package lorviDex.effecttypes;

import lorviDex.effects.EffectNode;

/**
 * An effect made of several processing blocks, each with parameters of its own.
 */
public abstract class CompositeEffect extends EffectNode {
}
