package lorviDex.ui;

import lorviDex.device.DeviceInfo;
import lorviDex.device.MidiOutput;
import lorviDex.device.SysexBuffer;
import lorviDex.layout.ControlLayout;
import lorviDex.listen.MessageListener;
import lorviDex.lists.ObservableList;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.registry.DeviceSink;
import lorviDex.registry.MidiRegistry;
import lorviDex.surface.BaseSurface;
import lorviDex.surface.SurfaceControl;
import lorviDex.util.HexCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A MIDI device the user has set up: its name, the input and output port it uses, the protocol it
 * speaks, the channel offset of its layer, its sends-on-fader source and its controls. Messages
 * from the input port go to the device's message listeners (learn editors) and, through the
 * protocol's surface where there is one, to each control. A protocol with a surface builds the
 * surface's controls and binds them to the actions of the device's context.
 */
public class DeviceContext implements MessageListener {
    /** The input of a device without one: it reads nothing. */
    public static final Port NO_INPUT = new Port("None", null, null);
    /** The output of a device without one: it is never ready and takes nothing. */
    public static final SysexBuffer<Object> NO_OUTPUT = new SysexBuffer<Object>("None", null, null) {
        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public void send(byte[] data) {
        }
    };
    public String name;
    /** Identifies the device in saved settings; {@link #key} and {@link #id} are the same. */
    public final String uid;
    public final String key;
    public final String id;
    /** What the device's controls act on: the app's context through the device's layer. */
    public final DeviceSink sink;
    /** The controls of the device; {@link #surface} is the same list. */
    public final ControlLayout controls;
    public final ControlLayout surface;
    public final Parameter<Integer> protocol = Observables.create(MidiRegistry.GENERIC);
    /** The bus whose sends the device's faders show; negative follows the app. */
    public int sofSource = -3;
    /** The registry that holds the device and is told when it changes. */
    public final MidiRegistry owner;
    /** The input port; {@link #NO_INPUT} while the device has none. */
    public Port inputPort = NO_INPUT;
    public Endpoint<?> outputPort = NO_OUTPUT;
    /** The output port ({@link #NO_OUTPUT}, never ready, while the device has none). */
    public SysexBuffer<?> output = NO_OUTPUT;
    /** The system descriptions of the two ports; the same objects as the ports. */
    public DeviceInfo inputDevice;
    public DeviceInfo outputDevice;
    private int channelOffset;
    private BaseSurface protocolSurface;
    private final List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();
    /** Hands each message to every control, after the surface has passed it on. */
    private final MessageListener dispatcher = new ControlDispatcher();

    public DeviceContext(MidiRegistry owner, String name, String uid) {
        this.owner = owner;
        this.name = name;
        this.uid = this.key = this.id = uid != null ? uid : HexCodec.randomId();
        this.sink = new DeviceSink(owner, this);
        this.controls = this.surface = new ControlLayout(sink, this);
    }

    /** The channel offset of the device's layer. */
    public final int getChannel() {
        return this.channelOffset;
    }

    public final void setChannel(int offset) {
        this.channelOffset = offset;
    }

    /** The surface of the device's protocol, or null for a generic device. */
    public final BaseSurface getSurface() {
        return this.protocolSurface;
    }

    /**
     * Uses the system input port with a name; an unknown name leaves the device without input. A
     * port no device uses any more is closed.
     */
    public final void setInput(String portName) {
        final Port previous = this.inputPort;
        final Port found = portName == null ? null : this.owner.findInput(portName);
        this.inputPort = found != null ? found : NO_INPUT;
        this.inputDevice = found;
        if (previous != this.inputPort) {
            previous.listeners.remove(this);
            if (previous.listeners.isEmpty()) {
                previous.close();
            }
        }
        if (found != null && !found.listeners.contains(this)) {
            found.listeners.add(this);
        }
    }

    /** Uses the system output port with a name; an unknown name leaves the device without output. */
    public final void setOutput(String portName) {
        final SysexBuffer<?> previous = this.output;
        final SysexBuffer<?> found = portName == null ? null : this.owner.findOutput(portName);
        this.output = found != null ? found : NO_OUTPUT;
        this.outputPort = this.output;
        this.outputDevice = found;
        if (previous != this.output && previous instanceof MidiOutput && !this.owner.usesOutput(previous)) {
            ((MidiOutput) previous).close();
        }
    }

    /** Opens the ports the device uses, as picked from the ports offered. */
    public final void setPortOptions(ObservableList<? extends Port> inputs, ObservableList<? extends SysexBuffer<?>> outputs) {
        if (inputs.find(this.inputPort) >= 0) {
            this.inputPort.open();
        }
        if (this.output instanceof MidiOutput && outputs.find(this.output) >= 0) {
            ((MidiOutput) this.output).open();
            if (this.protocolSurface != null) {
                this.protocolSurface.onUpdate(this.output);
            }
        }
    }

    /** Sets the protocol and makes its surface; with notify the registry hears that the device changed. */
    public final void setProtocol(Integer value, boolean notify) {
        this.protocol.set(value, this);
        this.applyProtocol();
        if (notify) {
            this.owner.onDeviceChanged(this);
        }
    }

    /**
     * Makes the surface of the protocol again: the old one stops and its controls go, the new one
     * builds its controls, binds them to the actions of the device's context and starts.
     */
    public final synchronized void applyProtocol() {
        if (this.protocolSurface != null) {
            this.protocolSurface.stop();
            this.protocolSurface.removeListener(this.dispatcher);
        }
        final BaseSurface next = MidiRegistry.createSurface(this.protocol.get(), this);
        final boolean build = next != null && this.sink.getRegistry() != null;
        // A surface builds its controls in place of every control that reports a type.
        for (SurfaceControl control : new ArrayList<>(this.controls.items)) {
            if (build || control.getTemplate() != null) {
                control.reset();
                this.controls.remove(control);
            }
        }
        this.protocolSurface = build ? next : null;
        if (!build) {
            return;
        }
        this.protocolSurface.buildControls(this.protocolSurface, this.controls, true);
        for (SurfaceControl control : this.controls) {
            control.template = this.protocolSurface.getClass().getSimpleName();
            control.initialize();
        }
        this.protocolSurface.addListener(this.dispatcher);
        this.protocolSurface.start();
        if (this.output != null && this.output.isReady()) {
            this.protocolSurface.onUpdate(this.output);
        }
    }

    /** Stops the surface and closes the ports no other device uses. */
    public final void close() {
        if (this.protocolSurface != null) {
            this.protocolSurface.stop();
        }
        this.setInput(null);
        this.setOutput(null);
    }

    public final void addMessageListener(MessageListener listener) {
        if (!this.messageListeners.contains(listener)) {
            this.messageListeners.add(listener);
        }
    }

    public final void removeMessageListener(MessageListener listener) {
        this.messageListeners.remove(listener);
    }

    /** Where the controls' messages go: through the surface, or straight to the controls. */
    private MessageListener route() {
        final BaseSurface current = this.protocolSurface;
        return current != null ? current : this.dispatcher;
    }

    @Override
    public void sendSysex(int port, byte[] data) {
        for (MessageListener listener : this.messageListeners) {
            listener.sendSysex(port, data);
        }
        route().sendSysex(port, data);
    }

    @Override
    public void sendControl(int port, int offset, int queue, int index) {
        for (MessageListener listener : this.messageListeners) {
            listener.sendControl(port, offset, queue, index);
        }
        route().sendControl(port, offset, queue, index);
    }

    @Override
    public void sendNote(int port, int key, int velocity, int channel) {
        for (MessageListener listener : this.messageListeners) {
            listener.sendNote(port, key, velocity, channel);
        }
        route().sendNote(port, key, velocity, channel);
    }

    @Override
    public void sendPitch(int state, int param, int option, int channel) {
        for (MessageListener listener : this.messageListeners) {
            listener.sendPitch(state, param, option, channel);
        }
        route().sendPitch(state, param, option, channel);
    }

    @Override
    public void sendAftertouch(int hi, int lo, int velocity, int channel) {
        for (MessageListener listener : this.messageListeners) {
            listener.sendAftertouch(hi, lo, velocity, channel);
        }
        route().sendAftertouch(hi, lo, velocity, channel);
    }

    @Override
    public void sendChannelEvent(int state, int param, int option) {
        for (MessageListener listener : this.messageListeners) {
            listener.sendChannelEvent(state, param, option);
        }
        route().sendChannelEvent(state, param, option);
    }

    @Override
    public void sendNoteEvent(int state, int param, int option) {
        for (MessageListener listener : this.messageListeners) {
            listener.sendNoteEvent(state, param, option);
        }
        route().sendNoteEvent(state, param, option);
    }

    @Override
    public void sendControlEvent(int state, int param, int option) {
        for (MessageListener listener : this.messageListeners) {
            listener.sendControlEvent(state, param, option);
        }
        route().sendControlEvent(state, param, option);
    }

    @Override
    public void sendTick(int port) {
        for (MessageListener listener : this.messageListeners) {
            listener.sendTick(port);
        }
        route().sendTick(port);
    }

    @Override
    public String toString() {
        return this.name;
    }

    /**
     * Hands each message to every control as its status byte and two data bytes, in the forms the
     * input ports give them (see {@link lorviDex.device.MidiDevice}).
     */
    private final class ControlDispatcher implements MessageListener {
        private void handle(int status, int data1, int data2) {
            for (SurfaceControl control : controls) {
                control.handleMessage(status, data1, data2);
            }
        }

        @Override
        public void sendSysex(int port, byte[] data) {
        }

        @Override
        public void sendControl(int status, int channel, int data1, int data2) {
            handle(status, data1, data2);
        }

        @Override
        public void sendNote(int status, int channel, int data1, int data2) {
            handle(status, data1, data2);
        }

        @Override
        public void sendPitch(int status, int channel, int data1, int data2) {
            handle(status, data1, data2);
        }

        @Override
        public void sendAftertouch(int status, int channel, int data1, int data2) {
            handle(status, data1, data2);
        }

        @Override
        public void sendChannelEvent(int status, int channel, int data1) {
            handle(status, data1, 0);
        }

        @Override
        public void sendNoteEvent(int status, int data1, int data2) {
            handle(status, data1, data2);
        }

        @Override
        public void sendControlEvent(int status, int channel, int value) {
            handle(status, value & 0x7F, value >> 7 & 0x7F);
        }

        @Override
        public void sendTick(int status) {
            handle(status, 0, 0);
        }
    }
}
