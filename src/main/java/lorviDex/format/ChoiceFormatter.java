package lorviDex.format;

import lorviDex.choice.ChoiceOption;

import java.util.List;

/**
 * Names a selection of options: the labels of the options whose numbers are selected, joined by
 * commas in option order.
 */
public final class ChoiceFormatter {

    private ChoiceFormatter() {
    }

    public static String format(List<Integer> selected, ChoiceOption<String>[] options) {
        final StringBuilder sb = new StringBuilder();
        for (ChoiceOption<String> option : options) {
            if (!selected.contains(option.index)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(option.label);
        }
        return sb.toString();
    }
}
