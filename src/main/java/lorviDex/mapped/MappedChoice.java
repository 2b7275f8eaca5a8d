package lorviDex.mapped;

import lorviDex.choice.ChoiceParam;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.List;

/**
 * One choice stored on the console as a row of on/off flags, one flag per option in the order of
 * the choices: the value is the choice whose flag is on, and choosing an option turns its flag on
 * and all the others off.
 */
public class MappedChoice extends Observables<Integer> {
    private final ChoiceParam choices;
    private final List<Parameter> flags;
    private final ParameterListener<Object> follower = (value, source) -> fireChanged(source);

    @SuppressWarnings({"unchecked", "rawtypes"})
    public MappedChoice(final ChoiceParam choices, final List<Parameter> flags) {
        super(0, choices);
        this.choices = choices;
        this.flags = flags;
        for (final Parameter flag : flags) {
            flag.addListener((ParameterListener) this.follower);
        }
    }

    /** The value of the first option whose flag is on; the first option's value when none is. */
    @Override
    public Integer getValue() {
        for (int i = 0; i < this.flags.size() && i < this.choices.choices.length; i++) {
            if (isOn(this.flags.get(i).getValue())) {
                return this.choices.choices[i].value;
            }
        }
        return this.choices.choices.length == 0 ? 0 : this.choices.choices[0].value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setValue(final Integer value, final Object source) {
        final int selected = value == null ? -1 : this.choices.indexOf(value);
        if (selected < 0) {
            return;
        }
        // The flag that goes off is written first, so the console never sees two flags on.
        for (int i = 0; i < this.flags.size(); i++) {
            if (i != selected) {
                this.flags.get(i).setValue(Boolean.FALSE, source);
            }
        }
        if (selected < this.flags.size()) {
            this.flags.get(selected).setValue(Boolean.TRUE, source);
        }
    }

    private static boolean isOn(final Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value instanceof Number && ((Number) value).intValue() != 0;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void dispose() {
        for (final Parameter flag : this.flags) {
            flag.removeListener((ParameterListener) this.follower);
        }
        removeAllListeners();
    }
}
