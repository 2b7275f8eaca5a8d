package lorviDex.panel2;

import lorviDex.observable.Observables;
import lorviDex.param.Parameter;

/**
 * What the player, recorder and meter panels of one console share: the state of the USB port
 * (0 when no drive is connected) and the title of the loaded song.
 */
public class Host {
    public final Parameter<Integer> speed = Observables.of(0);
    public final Parameter<String> title = Observables.of("");
}
