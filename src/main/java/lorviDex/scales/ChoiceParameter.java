package lorviDex.scales;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;

/**
 * A choice among options with a default option.
 */
public class ChoiceParameter extends ChoiceParam {

    /** defaultIndex: the position in choices of the default option. */
    public ChoiceParameter(String name, Choice[] choices, int defaultIndex) {
        super(name, choices);
        this.defaultValue = choices.length > 1 ? (float) defaultIndex / (choices.length - 1) : 0f;
    }
}
