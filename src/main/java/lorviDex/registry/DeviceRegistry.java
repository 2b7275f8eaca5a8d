package lorviDex.registry;

import java.util.ArrayList;
import java.util.List;

/**
 * The MIDI input and output ports the system offers, as the nodes that list them hear of them: the
 * listeners told when a port comes or goes, guarded by the registry's lock. No MIDI backend adds
 * ports in this build, so the listeners hear nothing.
 */
public class DeviceRegistry {
    public final List<DeviceListener> listeners = new ArrayList<>();
}
