package lorviDex.tap;

import lorviDex.param.Parameter;

/**
 * The two levels of one send: the level on the send's own tap frame and the level on the second
 * frame, which the console keeps for the other tap point.
 */
public final class LevelPair {
    public final Parameter<Float> first;
    public final Parameter<Float> second;

    public LevelPair(Parameter<Float> first, Parameter<Float> second) {
        this.first = first;
        this.second = second;
    }
}
