package lorviDex.views;

import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.selector.SimpleSelector;

/**
 * A selector for a choice parameter, showing the label of the current choice.
 */
public class ChoiceSelector extends SimpleSelector {

    public ChoiceSelector(ScreenManager context, String label) {
        super(context, label);
    }

    /**
     * Shows the choice the parameter holds, with the choices of its value context, and writes
     * picks to it.
     */
    @SuppressWarnings("unchecked")
    public void bindChoice(Parameter<?> parameter) {
        setSelection((Parameter<Integer>) parameter);
    }
}
