package lorviDex.colorparam;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceOption;
import lorviDex.choice.ChoiceParam;

import java.util.List;

/**
 * The choice of a channel colour, from the colours a console offers.
 */
public class ColorParam extends ChoiceParam {

    public ColorParam(String name, List<? extends ChoiceOption<Integer>> colors) {
        super(name, toChoices(colors));
    }

    private static Choice[] toChoices(List<? extends ChoiceOption<Integer>> colors) {
        final Choice[] choices = new Choice[colors.size()];
        for (int i = 0; i < choices.length; i++) {
            final ChoiceOption<Integer> color = colors.get(i);
            choices[i] = new Choice(color.label, color.index, color.value == null ? i : color.value);
        }
        return choices;
    }
}
