package lorviDex.cuemodel;

import lorviDex.observable.Observables;
import lorviDex.param.Parameter;

/**
 * A cue of a list: its position in the list and its name.
 */
public final class Cue implements CueEntry {
    public final int index;
    public final Parameter<String> name = new Observables<>("");

    public Cue(int index) {
        this.index = index;
    }
}
