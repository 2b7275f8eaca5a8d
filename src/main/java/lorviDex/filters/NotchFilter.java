package lorviDex.filters;

import lorviDex.effects.EffectNode;

/**
 * Stand-in: the notch filter effect of the Midas Console family's effect rack; the family's data
 * model is not part of this program, so no effect of this type is ever made and layout and menu
 * checks for it simply do not match.
 */
public abstract class NotchFilter extends EffectNode {
}
