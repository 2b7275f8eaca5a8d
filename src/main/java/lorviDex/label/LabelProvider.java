package lorviDex.label;

import lorviDex.observable.Observables;
import lorviDex.panel2.Panel;
import lorviDex.param.Parameter;

/**
 * Stand-in: the status text of a player panel, made from the state flags the console reports,
 * whether a drive is connected and the recorder panel beside it. Which flags mean what is not
 * known to this build, so the text stays empty.
 */
public final class LabelProvider extends Observables<String> {

    public LabelProvider(Panel panel, Parameter<Integer> flags, Parameter<Boolean> connected, Panel recorder) {
        super("");
    }
}
