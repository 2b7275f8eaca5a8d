package lorviDex.events;

import lorviDex.event.InputEvent;

/**
 * A change of the input of the USB player.
 */
public class RouteEvent extends InputEvent {
}
