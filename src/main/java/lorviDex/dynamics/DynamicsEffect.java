package lorviDex.dynamics;

import lorviDex.effects.EffectNode;

/**
 * An effect that is a dynamics processor (compressor, gate, limiter ...) in an effect slot.
 */
public abstract class DynamicsEffect extends EffectNode {
}
