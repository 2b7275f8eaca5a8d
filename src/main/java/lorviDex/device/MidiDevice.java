package lorviDex.device;

import lorviDex.ui.Port;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.SysexMessage;
import javax.sound.midi.Transmitter;

/**
 * A MIDI input port the system offers (a javax.sound.midi device that transmits), as the device
 * pickers list it. While open it hands each message it reads to the port's listeners: a note on
 * as sendNote, a note off as sendControl, a control change as sendAftertouch, a polyphonic key
 * pressure as sendPitch (each with the status, the channel and both data bytes), a pitch bend as
 * sendControlEvent (status, channel, 14-bit value), a program change or channel pressure as
 * sendChannelEvent, a system real-time or common message as sendTick and a system exclusive
 * message as sendSysex; the learn editor reads them so.
 */
public class MidiDevice extends Port {
    private final javax.sound.midi.MidiDevice device;
    private Transmitter transmitter;

    public MidiDevice(String name, String identifier, javax.sound.midi.MidiDevice device) {
        super(name, identifier, device);
        this.device = device;
    }

    @Override
    public synchronized void open() {
        if (transmitter != null) {
            return;
        }
        try {
            if (!device.isOpen()) {
                device.open();
            }
            transmitter = device.getTransmitter();
            transmitter.setReceiver(new Receiver() {
                @Override
                public void send(MidiMessage message, long timeStamp) {
                    receive(message);
                }

                @Override
                public void close() {
                }
            });
        } catch (MidiUnavailableException e) {
            System.err.println("MIDI input " + name + " could not be opened: " + e.getMessage());
        }
    }

    @Override
    public synchronized void close() {
        if (transmitter == null) {
            return;
        }
        transmitter.close();
        transmitter = null;
        MidiOutput.closeUnused(device);
    }

    /** Whether the port reads messages. */
    public synchronized boolean isOpen() {
        return transmitter != null;
    }

    /** Hands a message read from the device to the port's listeners. */
    public void receive(MidiMessage message) {
        if (message instanceof SysexMessage) {
            sendSysex(0xF0, message.getMessage());
            return;
        }
        if (!(message instanceof ShortMessage)) {
            return;
        }
        final ShortMessage m = (ShortMessage) message;
        final int status = m.getStatus();
        final int channel = m.getChannel();
        switch (m.getCommand()) {
            case ShortMessage.NOTE_ON:
                sendNote(status, channel, m.getData1(), m.getData2());
                break;
            case ShortMessage.NOTE_OFF:
                sendControl(status, channel, m.getData1(), m.getData2());
                break;
            case ShortMessage.CONTROL_CHANGE:
                sendAftertouch(status, channel, m.getData1(), m.getData2());
                break;
            case ShortMessage.POLY_PRESSURE:
                sendPitch(status, channel, m.getData1(), m.getData2());
                break;
            case ShortMessage.PITCH_BEND:
                sendControlEvent(status, channel, m.getData2() << 7 | m.getData1());
                break;
            case ShortMessage.PROGRAM_CHANGE:
            case ShortMessage.CHANNEL_PRESSURE:
                sendChannelEvent(status, channel, m.getData1());
                break;
            default:
                sendTick(status);
                break;
        }
    }
}
