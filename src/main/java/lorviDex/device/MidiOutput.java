package lorviDex.device;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.SysexMessage;

/**
 * A MIDI output port the system offers (a javax.sound.midi device that receives). While open, each
 * message written to it goes to the device.
 */
public class MidiOutput extends SysexBuffer<javax.sound.midi.MidiDevice> {
    private Receiver receiver;

    public MidiOutput(String name, String identifier, javax.sound.midi.MidiDevice device) {
        super(name, identifier, device);
    }

    public synchronized void open() {
        if (receiver != null) {
            return;
        }
        try {
            if (!handle.isOpen()) {
                handle.open();
            }
            receiver = handle.getReceiver();
        } catch (MidiUnavailableException e) {
            System.err.println("MIDI output " + name + " could not be opened: " + e.getMessage());
        }
    }

    public synchronized void close() {
        if (receiver == null) {
            return;
        }
        receiver.close();
        receiver = null;
        closeUnused(handle);
    }

    @Override
    public synchronized boolean isReady() {
        return receiver != null;
    }

    @Override
    public void send(byte[] data) {
        final Receiver target;
        synchronized (this) {
            target = receiver;
        }
        if (target == null || data.length == 0) {
            return;
        }
        final MidiMessage message;
        try {
            if ((data[0] & 0xFF) == 0xF0) {
                message = new SysexMessage(data, data.length);
            } else {
                message = new ShortMessage(data[0] & 0xFF, data.length > 1 ? data[1] : 0, data.length > 2 ? data[2] : 0);
            }
        } catch (InvalidMidiDataException e) {
            System.err.println("MIDI output " + name + " refused a message: " + e.getMessage());
            return;
        }
        meter().count();
        target.send(message, -1);
    }

    /** Closes a device once none of its inputs and outputs is open. */
    static void closeUnused(javax.sound.midi.MidiDevice device) {
        if (device.isOpen() && device.getTransmitters().isEmpty() && device.getReceivers().isEmpty()) {
            device.close();
        }
    }
}
