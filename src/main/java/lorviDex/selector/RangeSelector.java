/*
 * Selector whose options are the integers from a start value to an end value inclusive, and which
 * shows the parameter value directly as text.
 */
package lorviDex.selector;

import lorviDex.choice.ChoiceOption;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;

public final class RangeSelector extends SimpleSelector {
    private final int minValue;
    private int maxValue;
    public RangeSelector(ScreenManager screen, String label, int rangeStart, int rangeEnd) {
        super(screen);
        this.label = label;
        this.minValue = rangeStart;
        this.maxValue = rangeEnd;
        this.updateRange();
    }
    public final void setRange(int rangeEnd)
    {
        this.maxValue = rangeEnd;
        this.updateRange();
    }

    @Override
    public final void onIndexChanged(Integer idx, Object src) {
        // The value is shown as is, with no model or itemStore mapping, so selectedIndex is not
        // updated here.
        view.setValue(String.valueOf(idx));
    }

    @Override
    public final void setSelection(Parameter<Integer> parameter) {
        // refresh is not called, so no context choices replace the integer range.
        this.selection = parameter;
        parameter.addListener(this);
        this.onIndexChanged(selection.get(), null);
    }

    @Override
    public final void setSelectionWithLabels(Parameter<Integer> selection, String[] selectionNames) {
        // The labels are not used; the options always come from the range.
        setSelection(selection);
    }

    private void updateRange()
    {
        // There are 1 + max - min options, so 3 to 6 gives four options "3" to "6", each carrying
        // its own value.
        final ChoiceOption[] selections = new ChoiceOption[1 + maxValue - minValue];
        int i = 0;
        for(int sinkIndex = minValue; sinkIndex <= maxValue; sinkIndex++)
        {
            selections[i] = ChoiceOption.of(String.valueOf(sinkIndex), sinkIndex);
            i++;
        }
        setItems(selections);
    }
    @Override
    public final void dataChanged(Object value, Object src) {onIndexChanged((Integer)value, src);}
}
