package lorviDex.strips;

import lorviDex.help.HelpInfo;

/**
 * The meters of a strip's input side, for consoles that send them: the input level and the gate.
 */
public final class InputMeters {
    public final HelpInfo input = new HelpInfo();
    public final HelpInfo gate = new HelpInfo();
}
