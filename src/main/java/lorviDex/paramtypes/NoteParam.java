package lorviDex.paramtypes;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;

/**
 * Context of a tempo-synced delay time chosen as a note value (1/16, 1/8 dotted, ...): one choice
 * per note value, with the choice a new value starts on.
 */
public class NoteParam extends ChoiceParam {
    public final int defaultIndex;

    public NoteParam(final String name, final Choice[] choices, final int defaultIndex) {
        super(name, choices);
        this.defaultIndex = defaultIndex;
    }

    /** The choice a new value starts on. */
    public Choice getDefault() {
        return this.defaultIndex >= 0 && this.defaultIndex < this.choices.length ? this.choices[this.defaultIndex] : null;
    }
}
