package lorviDex.send2;

import lorviDex.param.Parameter;

/**
 * The controls of a strip of a console that can show the strip's name on its own display: the
 * strip's fader, pan and sends and the switch of the name display.
 */
public class StripControls extends ChannelStrip {
    /** Whether the console shows the strip's name; null where it has no such switch. */
    public Parameter<Boolean> name;

    public final void setName(Parameter<Boolean> name) {
        this.name = name;
        bind("name", name);
    }
}
