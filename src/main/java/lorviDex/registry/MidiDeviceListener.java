package lorviDex.registry;

import lorviDex.ui.DeviceContext;

/**
 * Hears the MIDI devices that are set up or removed.
 */
public interface MidiDeviceListener {
    void onDeviceAdded(DeviceContext device);

    void onDeviceRemoved(DeviceContext device);
}
