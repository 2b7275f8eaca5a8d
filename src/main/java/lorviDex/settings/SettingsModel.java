package lorviDex.settings;

import lorviDex.strips.RouteTarget;

/**
 * Console settings of a mixer model that point at strips: the strip of the USB port and the strip
 * of the playback slot.
 */
public abstract class SettingsModel {
    public RouteTarget port;
    public RouteTarget slot;
}
