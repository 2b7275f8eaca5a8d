/*
 * Folds a four-way choice binding and an integer level parameter into one integer, and splits it
 * back on write. Modes 0 and 1 read as 0 and 1. Mode 2 reads as 20 plus the level's distance from
 * one constant, and mode 3 as 100 plus its distance from another. set reverses this by range.
 * Attach also listens on the level, so level changes are reported as well as choice changes.
 */
package lorviDex.channelparams;

import lorviDex.binding3.ChoiceBinding;
import lorviDex.adapter.ParameterAdapter;
import lorviDex.param.Parameter;

public final class LevelMapper extends ParameterAdapter {
    private final Parameter<Integer> levelValue;

    public LevelMapper(ChoiceBinding c, Parameter<Integer> v) {
        super(c);
        levelValue = v;
    }

    @Override
    public final void attach() {
        super.attach();
        levelValue.addListener(this);
    }

    @Override
    public final void detach() {
        super.detach();
        levelValue.removeListener(this);
    }

    @Override
    public final Object convertFrom(Object input) {
        Integer val = (Integer) input;
        int mode = (Integer) wrapped.get();
        int baseLevel = levelValue.get();
        switch (mode) {
            // Any mode outside 1 to 3 reads as 0, discarding the incoming value.
            case 0: default:
                val = 0;
                break;
            case 1:
                val = 1;
                break;
            case 2:
                val = baseLevel - 63012864 + 20;
                break;
            case 3:
                val = baseLevel - 69206016 + 100;
                break;
        }
        return val;
    }

    @Override
    public final void set(Object input, Object source) {
        int val = (Integer) input;
        if (val == 0) {
            wrapped.set(0, source);
            return;
        }
        if (val == 1) {
            wrapped.set(1, source);
            return;
        }
        // Example: writing 25 selects mode 2 and stores 5 plus the mode-2 constant in the level,
        // which then reads back as 25.
        if (val >= 20 && val < 100) {
            wrapped.set(2, source);
            int baseLevel = val - 20;
            levelValue.set(baseLevel + 63012864, source);
            return;
        }
        // Values from 2 to 19, and negatives, match no branch and change nothing.
        if (val >= 100) {
            wrapped.set(3, source);
            int baseLevel = val - 100;
            levelValue.set(baseLevel + 69206016, source);
            return;
        }
    }
}
