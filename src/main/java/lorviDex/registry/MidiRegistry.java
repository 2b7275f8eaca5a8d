package lorviDex.registry;

import lorviDex.choice.ChoiceOption;
import lorviDex.context.Context;
import lorviDex.control2.MixerSection;
import lorviDex.control2.SectionProvider;
import lorviDex.device.MidiDevice;
import lorviDex.device.MidiOutput;
import lorviDex.device.SysexBuffer;
import lorviDex.lists.ObservableList;
import lorviDex.surface.BaseSurface;
import lorviDex.surface.MidiClockSurface;
import lorviDex.surface.MixerSurface;
import lorviDex.surface.MixerSurface2;
import lorviDex.ui.DeviceContext;
import lorviDex.ui.Port;

import javax.sound.midi.MidiDevice.Info;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequencer;
import javax.sound.midi.Synthesizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * The MIDI devices the user has set up, and the input and output ports the system offers them
 * (the javax.sound.midi devices that transmit or receive, sequencers and synthesizers aside).
 * Listeners hear devices being added, removed and changed; the port listeners of
 * {@link DeviceRegistry} hear ports come and go. The action editor finds the devices' controls here
 * by their uid.
 */
public class MidiRegistry extends DeviceRegistry implements SectionProvider {
    /** The protocol of a device whose controls the user makes; no surface comes with it. */
    public static final int GENERIC = 2;

    public final List<DeviceContext> devices = new CopyOnWriteArrayList<>();
    public final List<MidiDevice> inputs = new CopyOnWriteArrayList<>();
    public final List<SysexBuffer<?>> outputs = new CopyOnWriteArrayList<>();
    /** The app context the devices' controls act on. */
    public final Context app;
    /** Makes the actions of a context (a device's, seen through its channel offset). */
    public final Function<Context, ActionRegistry> actions;
    private final List<MidiDeviceListener> deviceListeners = new CopyOnWriteArrayList<>();
    private final Map<Info, Port> systemInputs = new HashMap<>();
    private final Map<Info, MidiOutput> systemOutputs = new HashMap<>();
    private boolean started;

    public MidiRegistry(Context app, Function<Context, ActionRegistry> actions) {
        this.app = app;
        this.actions = actions;
    }

    /** The protocols a device can speak: the surfaces of this build and the generic one. */
    @SuppressWarnings("unchecked")
    public static ChoiceOption<String>[] protocolChoices() {
        return new ChoiceOption[] {
            ChoiceOption.of("Generic", GENERIC), ChoiceOption.of("Mixer surface (8 strips)", 1),
            ChoiceOption.of("Mixer surface (16 strips)", 7), ChoiceOption.of("MIDI clock", 0)
        };
    }

    /**
     * The protocol a port is known to speak, or null. Which port names identify which surface is
     * not known to this build, so none is found.
     */
    public static ChoiceOption<Integer> findChoice(Port port) {
        return null;
    }

    /** The surface of a protocol, whose channel type is the protocol's number; null for generic. */
    public static BaseSurface createSurface(int protocol, DeviceContext device) {
        switch (protocol) {
            case 0:
                return new MidiClockSurface(device);
            case 1:
                return new MixerSurface(device);
            case 7:
                return new MixerSurface2(device);
            default:
                return null;
        }
    }

    /** Lists the system's ports the first time MIDI is used. */
    public synchronized void start() {
        if (!started) {
            started = true;
            refresh();
        }
    }

    /** Closes the ports of every device. */
    public void stop() {
        for (DeviceContext device : devices) {
            device.close();
        }
    }

    /**
     * Takes the system's ports again: ports that came are added, ports that went are removed, and
     * the port listeners hear of each.
     */
    public synchronized void refresh() {
        final Map<Info, javax.sound.midi.MidiDevice> found = new HashMap<>();
        for (Info info : MidiSystem.getMidiDeviceInfo()) {
            try {
                final javax.sound.midi.MidiDevice device = MidiSystem.getMidiDevice(info);
                if (!(device instanceof Sequencer) && !(device instanceof Synthesizer)) {
                    found.put(info, device);
                }
            } catch (MidiUnavailableException e) {
                System.err.println("MIDI device " + info.getName() + " is not available: " + e.getMessage());
            }
        }
        for (Info info : new ArrayList<>(systemInputs.keySet())) {
            if (!found.containsKey(info)) {
                final MidiDevice input = (MidiDevice) systemInputs.remove(info);
                inputs.remove(input);
                for (DeviceListener listener : listeners) {
                    listener.inputRemoved(input);
                }
            }
        }
        for (Info info : new ArrayList<>(systemOutputs.keySet())) {
            if (!found.containsKey(info)) {
                final MidiOutput output = systemOutputs.remove(info);
                outputs.remove(output);
                for (DeviceListener listener : listeners) {
                    listener.outputRemoved(output);
                }
            }
        }
        for (Map.Entry<Info, javax.sound.midi.MidiDevice> entry : found.entrySet()) {
            final Info info = entry.getKey();
            final javax.sound.midi.MidiDevice device = entry.getValue();
            if (device.getMaxTransmitters() != 0 && !systemInputs.containsKey(info)) {
                final MidiDevice input = new MidiDevice(info.getName(), info.getName(), device);
                systemInputs.put(info, input);
                inputs.add(input);
                for (DeviceListener listener : listeners) {
                    listener.inputAdded(input);
                }
            }
            if (device.getMaxReceivers() != 0 && !systemOutputs.containsKey(info)) {
                final MidiOutput output = new MidiOutput(info.getName(), info.getName(), device);
                systemOutputs.put(info, output);
                outputs.add(output);
                for (DeviceListener listener : listeners) {
                    listener.outputAdded(output);
                }
            }
        }
    }

    /** The input ports, as a list a picker can follow. */
    public final ObservableList<MidiDevice> inputOptions() {
        final ObservableList<MidiDevice> options = new ObservableList<>();
        for (MidiDevice input : inputs) {
            options.add(input);
        }
        return options;
    }

    /** The output ports, as a list a picker can follow. */
    public final ObservableList<SysexBuffer<?>> outputOptions() {
        final ObservableList<SysexBuffer<?>> options = new ObservableList<>();
        for (SysexBuffer<?> output : outputs) {
            options.add(output);
        }
        return options;
    }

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

    /** Removes a device; its surface stops and its ports close. */
    public void remove(DeviceContext device) {
        if (!this.devices.remove(device)) {
            return;
        }
        device.close();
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

    /** A mixer was opened: each device binds its surface to the mixer's actions again. */
    public void rebind() {
        for (DeviceContext device : devices) {
            device.applyProtocol();
        }
    }

    /** The control with a uid among those of every device, or null. */
    @Override
    public MixerSection getSection(String uid) {
        for (DeviceContext device : this.devices) {
            final MixerSection control = device.controls.findControl(uid);
            if (control != null) {
                return control;
            }
        }
        return null;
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
            if (device.inputDevice != null && device.inputPort.name.equals(portName)
                    || device.outputDevice != null && device.outputPort.name.equals(portName)) {
                return device;
            }
        }
        return null;
    }

    /** Whether a device writes to an output port. */
    public final boolean usesOutput(SysexBuffer<?> output) {
        for (DeviceContext device : this.devices) {
            if (device.output == output) {
                return true;
            }
        }
        return false;
    }

    public final MidiDevice findInput(String name) {
        for (MidiDevice port : this.inputs) {
            if (port.name.equals(name)) {
                return port;
            }
        }
        return null;
    }

    public final SysexBuffer<?> findOutput(String name) {
        for (SysexBuffer<?> port : this.outputs) {
            if (port.name.equals(name)) {
                return port;
            }
        }
        return null;
    }
}
