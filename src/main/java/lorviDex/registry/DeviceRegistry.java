package lorviDex.registry;

import lorviDex.device.MidiDevice;
import lorviDex.device.SysexBuffer;

import java.util.ArrayList;
import java.util.List;

/**
 * The MIDI input and output ports the system offers. The MIDI backend adds and removes them as
 * they appear and vanish; listeners hear each change. Changes and the listener list share the
 * registry's lock.
 */
public class DeviceRegistry {
    public final List<MidiDevice> inputs = new ArrayList<>();
    public final List<SysexBuffer<?>> outputs = new ArrayList<>();
    public final List<DeviceListener> listeners = new ArrayList<>();

    public final synchronized void addListener(DeviceListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public final synchronized void addInput(MidiDevice device) {
        this.inputs.add(device);
        for (DeviceListener listener : new ArrayList<>(this.listeners)) {
            listener.inputAdded(device);
        }
    }

    public final synchronized void removeInput(MidiDevice device) {
        if (this.inputs.remove(device)) {
            for (DeviceListener listener : new ArrayList<>(this.listeners)) {
                listener.inputRemoved(device);
            }
        }
    }

    public final synchronized void addOutput(SysexBuffer<?> device) {
        this.outputs.add(device);
        for (DeviceListener listener : new ArrayList<>(this.listeners)) {
            listener.outputAdded(device);
        }
    }

    public final synchronized void removeOutput(SysexBuffer<?> device) {
        if (this.outputs.remove(device)) {
            for (DeviceListener listener : new ArrayList<>(this.listeners)) {
                listener.outputRemoved(device);
            }
        }
    }
}
