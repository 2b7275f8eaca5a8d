package lorviDex.effecttypes;

import lorviDex.effects.EffectNode;

/**
 * An effect whose controls are one flat list of parameters.
 */
public abstract class SimpleEffect extends EffectNode {
}
