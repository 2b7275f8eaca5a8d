package loopback;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;
import javax.sound.midi.Transmitter;
import javax.sound.midi.spi.MidiDeviceProvider;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for a MIDI interface with a control surface attached, for trying the program's MIDI
 * devices without hardware: a javax.sound.midi device provider (registered in
 * META-INF/services) offering one device, "Loopback", that is both an input and an output. Every
 * message sent to any of its receivers is handed back to the receivers of all its open
 * transmitters, so what the program sends comes back in, and another program (or a test) that
 * opens the device can send messages in and read what the program sends out.
 */
public final class LoopbackDeviceProvider extends MidiDeviceProvider {
    /** The device's description, as the system lists it. */
    public static final MidiDevice.Info INFO = new MidiDevice.Info("Loopback", "stubs",
            "Hands back every message sent to it", "1.0") {
    };
    private static final Loopback DEVICE = new Loopback();

    @Override
    public MidiDevice.Info[] getDeviceInfo() {
        return new MidiDevice.Info[] {INFO};
    }

    @Override
    public MidiDevice getDevice(MidiDevice.Info info) {
        if (!INFO.equals(info)) {
            throw new IllegalArgumentException("Not a loopback device: " + info);
        }
        return DEVICE;
    }

    /** The loopback device: no timing, any number of receivers and transmitters. */
    private static final class Loopback implements MidiDevice {
        private final List<Receiver> receivers = new CopyOnWriteArrayList<>();
        private final List<Transmitter> transmitters = new CopyOnWriteArrayList<>();
        private volatile boolean open;

        @Override
        public Info getDeviceInfo() {
            return INFO;
        }

        @Override
        public void open() {
            open = true;
        }

        @Override
        public void close() {
            open = false;
            for (Receiver receiver : receivers) {
                receiver.close();
            }
            for (Transmitter transmitter : transmitters) {
                transmitter.close();
            }
        }

        @Override
        public boolean isOpen() {
            return open;
        }

        @Override
        public long getMicrosecondPosition() {
            return -1;
        }

        @Override
        public int getMaxReceivers() {
            return -1;
        }

        @Override
        public int getMaxTransmitters() {
            return -1;
        }

        @Override
        public Receiver getReceiver() {
            final Receiver receiver = new Receiver() {
                @Override
                public void send(MidiMessage message, long timeStamp) {
                    if (open) {
                        handBack(message, timeStamp);
                    }
                }

                @Override
                public void close() {
                    receivers.remove(this);
                }
            };
            receivers.add(receiver);
            return receiver;
        }

        @Override
        public List<Receiver> getReceivers() {
            return new ArrayList<>(receivers);
        }

        @Override
        public Transmitter getTransmitter() {
            final Transmitter transmitter = new Transmitter() {
                private volatile Receiver target;

                @Override
                public void setReceiver(Receiver receiver) {
                    target = receiver;
                }

                @Override
                public Receiver getReceiver() {
                    return target;
                }

                @Override
                public void close() {
                    transmitters.remove(this);
                }
            };
            transmitters.add(transmitter);
            return transmitter;
        }

        @Override
        public List<Transmitter> getTransmitters() {
            return new ArrayList<>(transmitters);
        }

        private void handBack(MidiMessage message, long timeStamp) {
            for (Transmitter transmitter : transmitters) {
                final Receiver target = transmitter.getReceiver();
                if (target != null) {
                    target.send((MidiMessage) message.clone(), timeStamp);
                }
            }
        }
    }
}
