package lorviDex.registry;

import lorviDex.device.MidiDevice;
import lorviDex.device.SysexBuffer;

/**
 * Hears the MIDI ports of the system come and go.
 */
public interface DeviceListener {
    void inputAdded(MidiDevice device);

    void inputRemoved(MidiDevice device);

    void outputAdded(SysexBuffer<?> device);

    void outputRemoved(SysexBuffer<?> device);
}
