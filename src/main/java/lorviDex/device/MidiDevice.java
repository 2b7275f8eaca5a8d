package lorviDex.device;

import lorviDex.ui.Endpoint;

/**
 * A MIDI input port the system offers, as the device pickers list it.
 */
public class MidiDevice extends Endpoint<Object> {

    public MidiDevice(String name, String identifier, Object handle) {
        super(name, identifier, handle);
    }
}
