package lorviDex.mixer;

import lorviDex.context.Context;

/**
 * What the controls of a MIDI surface act on: the app context whose actions (its registry) the
 * surface binds its controls to.
 */
public interface ControlSink extends Context {
}
