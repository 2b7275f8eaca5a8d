package lorviDex.registry;

import lorviDex.ui.DeviceContext;
import lorviDex.ui.Endpoint;
import lorviDex.ui.Port;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The MIDI devices the user has set up, and the input and output ports the system offers them.
 * Listeners hear devices being added, removed and changed.
 */
public class MidiRegistry {
    public final List<DeviceContext> devices = new CopyOnWriteArrayList<>();
    public final List<Port> inputs = new CopyOnWriteArrayList<>();
    public final List<Endpoint<?>> outputs = new CopyOnWriteArrayList<>();
    private final List<MidiDeviceListener> deviceListeners = new CopyOnWriteArrayList<>();

    public final void addListener(MidiDeviceListener listener) {
        if (!this.deviceListeners.contains(listener)) {
            this.deviceListeners.add(listener);
        }
    }

    public final void removeListener(MidiDeviceListener listener) {
        this.deviceListeners.remove(listener);
    }

    /** Sets up a new device named after the count of devices, e.g. "Device-3" as the third. */
    public DeviceContext createDevice() {
        final DeviceContext device = new DeviceContext(this, "Device-" + (this.devices.size() + 1), null);
        this.add(device);
        return device;
    }

    public void add(DeviceContext device) {
        this.devices.add(device);
        for (MidiDeviceListener listener : this.deviceListeners) {
            listener.onDeviceAdded(device);
        }
    }

    public void remove(DeviceContext device) {
        if (!this.devices.remove(device)) {
            return;
        }
        if (device.inputPort != null) {
            device.inputPort.listeners.remove(device);
        }
        for (MidiDeviceListener listener : this.deviceListeners) {
            listener.onDeviceRemoved(device);
        }
    }

    /**
     * A device changed its name, ports or protocol; listeners see it leave and come back, so they
     * drop what they resolved from it.
     */
    public void onDeviceChanged(DeviceContext device) {
        if (!this.devices.contains(device)) {
            return;
        }
        for (MidiDeviceListener listener : this.deviceListeners) {
            listener.onDeviceRemoved(device);
            listener.onDeviceAdded(device);
        }
    }

    /** The device with a uid, or null. */
    public final DeviceContext findDevice(String uid) {
        if (uid == null) {
            return null;
        }
        for (DeviceContext device : this.devices) {
            if (uid.equals(device.uid)) {
                return device;
            }
        }
        return null;
    }

    /** The device that uses a port (input or output) with a name, or null. */
    public final DeviceContext find(String portName) {
        for (DeviceContext device : this.devices) {
            if (device.inputPort != null && device.inputPort.name.equals(portName)
                    || device.outputPort != null && device.outputPort.name.equals(portName)) {
                return device;
            }
        }
        return null;
    }

    public final Port findInput(String name) {
        for (Port port : this.inputs) {
            if (port.name.equals(name)) {
                return port;
            }
        }
        return null;
    }

    public final Endpoint<?> findOutput(String name) {
        for (Endpoint<?> port : this.outputs) {
            if (port.name.equals(name)) {
                return port;
            }
        }
        return null;
    }
}
