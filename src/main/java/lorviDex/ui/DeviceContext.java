package lorviDex.ui;

import lorviDex.device.DeviceInfo;
import lorviDex.listen.MessageListener;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.registry.MidiRegistry;
import lorviDex.surface.ControlList;
import lorviDex.util.HexCodec;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A MIDI device the user has set up: its name, the input and output port it uses, the protocol it
 * speaks, the channel offset of its layer and its controls. Messages from the input port go to the
 * device's message listeners.
 */
public class DeviceContext implements MessageListener {
    public String name;
    /** Identifies the device in saved settings; {@link #key} and {@link #id} are the same. */
    public final String uid;
    public final String key;
    public final String id;
    /** The controls of the device; {@link #surface} is the same list. */
    public final ControlList controls = new ControlList();
    public final ControlList surface = controls;
    public final Parameter<Integer> protocol = Observables.create(0);
    /** The registry that holds the device and is told when it changes. */
    public final MidiRegistry owner;
    public Port inputPort;
    public Endpoint<?> outputPort;
    /** The output port when it takes system exclusive messages, else null. */
    public lorviDex.device.SysexBuffer<?> output;
    /** The system descriptions of the two ports; the same objects as the ports. */
    public DeviceInfo inputDevice;
    public DeviceInfo outputDevice;
    private int channelOffset;
    private final List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();

    public DeviceContext(MidiRegistry owner, String name, String uid) {
        this.owner = owner;
        this.name = name;
        this.uid = this.key = this.id = uid != null ? uid : HexCodec.randomId();
    }

    /** The channel offset of the device's layer. */
    public final int getChannel() {
        return this.channelOffset;
    }

    public final void setChannel(int offset) {
        this.channelOffset = offset;
    }

    /** Uses the system input port with a name; an unknown name leaves the device without input. */
    public final void setInput(String portName) {
        if (this.inputPort != null) {
            this.inputPort.listeners.remove(this);
        }
        this.inputPort = this.owner.findInput(portName);
        this.inputDevice = this.inputPort;
        if (this.inputPort != null) {
            this.inputPort.listeners.add(this);
        }
    }

    /** Uses the system output port with a name; an unknown name leaves the device without output. */
    public final void setOutput(String portName) {
        this.outputPort = this.owner.findOutput(portName);
        this.outputDevice = this.outputPort;
        this.output = this.outputPort instanceof lorviDex.device.SysexBuffer
                ? (lorviDex.device.SysexBuffer<?>) this.outputPort : null;
    }

    /** Sets the protocol; with notify the registry hears that the device changed. */
    public final void setProtocol(Integer value, boolean notify) {
        this.protocol.set(value, this);
        if (notify) {
            this.owner.onDeviceChanged(this);
        }
    }

    public final void addMessageListener(MessageListener listener) {
        if (!this.messageListeners.contains(listener)) {
            this.messageListeners.add(listener);
        }
    }

    public final void removeMessageListener(MessageListener listener) {
        this.messageListeners.remove(listener);
    }

    @Override
    public void sendSysex(int port, byte[] data) {
        for (MessageListener listener : this.messageListeners) {
            listener.sendSysex(port, data);
        }
    }

    @Override
    public void sendControl(int port, int offset, int queue, int index) {
        for (MessageListener listener : this.messageListeners) {
            listener.sendControl(port, offset, queue, index);
        }
    }

    @Override
    public void sendNote(int port, int key, int velocity, int channel) {
        for (MessageListener listener : this.messageListeners) {
            listener.sendNote(port, key, velocity, channel);
        }
    }

    @Override
    public void sendPitch(int state, int param, int option, int channel) {
        for (MessageListener listener : this.messageListeners) {
            listener.sendPitch(state, param, option, channel);
        }
    }

    @Override
    public void sendAftertouch(int hi, int lo, int velocity, int channel) {
        for (MessageListener listener : this.messageListeners) {
            listener.sendAftertouch(hi, lo, velocity, channel);
        }
    }

    @Override
    public void sendChannelEvent(int state, int param, int option) {
        for (MessageListener listener : this.messageListeners) {
            listener.sendChannelEvent(state, param, option);
        }
    }

    @Override
    public void sendNoteEvent(int state, int param, int option) {
        for (MessageListener listener : this.messageListeners) {
            listener.sendNoteEvent(state, param, option);
        }
    }

    @Override
    public void sendControlEvent(int state, int param, int option) {
        for (MessageListener listener : this.messageListeners) {
            listener.sendControlEvent(state, param, option);
        }
    }

    @Override
    public void sendTick(int port) {
        for (MessageListener listener : this.messageListeners) {
            listener.sendTick(port);
        }
    }

    @Override
    public String toString() {
        return this.name;
    }
}
