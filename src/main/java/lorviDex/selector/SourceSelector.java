package lorviDex.selector;

import lorviDex.choice.ChoiceOption;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;

/**
 * A selector of a signal source: it shows the label of the option whose value the source
 * parameter holds and opens the list of options on a tap.
 */
public class SourceSelector extends SimpleSelector {
    public SourceSelector(ScreenManager screen, String label) {
        super(screen, label);
    }

    /** Binds the source parameter with the options it can take; a null parameter disables it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void bind(Parameter<Integer> source, ChoiceOption<?>[] options) {
        setOptions(source, (ChoiceOption[]) options);
    }
}
