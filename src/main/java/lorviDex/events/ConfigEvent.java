package lorviDex.events;

import lorviDex.event.InputEvent;

/**
 * A change of the input of the USB recorder.
 */
public class ConfigEvent extends InputEvent {
}
