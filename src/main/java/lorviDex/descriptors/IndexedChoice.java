package lorviDex.descriptors;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;

/**
 * Choice context that starts at the option with the given list position.
 */
public class IndexedChoice extends ChoiceParam {
    public IndexedChoice(String name, Choice[] choices, int defaultIndex) {
        super(name, choices);
        this.defaultValue = fromChoiceIndex(defaultIndex);
    }
}
