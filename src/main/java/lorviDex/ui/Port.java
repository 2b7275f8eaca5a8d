package lorviDex.ui;

import lorviDex.listen.MessageListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A MIDI input port. The backend hands every message it reads to the port, which counts it on its
 * meter and passes it on to its listeners (the device that owns the port, learn editors).
 */
public class Port extends Endpoint<Object> implements MessageListener {
    public final List<MessageListener> listeners = new CopyOnWriteArrayList<>();

    public Port(String name, String identifier, Object handle) {
        super(name, identifier, handle);
    }

    /** Starts reading messages; a port without a backend reads none. */
    public void open() {
    }

    /** Stops reading messages. */
    public void close() {
    }

    @Override
    public void sendSysex(int port, byte[] data) {
        meter().count();
        for (MessageListener listener : listeners) {
            listener.sendSysex(port, data);
        }
    }

    @Override
    public void sendControl(int port, int offset, int queue, int index) {
        meter().count();
        for (MessageListener listener : listeners) {
            listener.sendControl(port, offset, queue, index);
        }
    }

    @Override
    public void sendNote(int port, int key, int velocity, int channel) {
        meter().count();
        for (MessageListener listener : listeners) {
            listener.sendNote(port, key, velocity, channel);
        }
    }

    @Override
    public void sendPitch(int state, int param, int option, int channel) {
        meter().count();
        for (MessageListener listener : listeners) {
            listener.sendPitch(state, param, option, channel);
        }
    }

    @Override
    public void sendAftertouch(int hi, int lo, int velocity, int channel) {
        meter().count();
        for (MessageListener listener : listeners) {
            listener.sendAftertouch(hi, lo, velocity, channel);
        }
    }

    @Override
    public void sendChannelEvent(int state, int param, int option) {
        meter().count();
        for (MessageListener listener : listeners) {
            listener.sendChannelEvent(state, param, option);
        }
    }

    @Override
    public void sendNoteEvent(int state, int param, int option) {
        meter().count();
        for (MessageListener listener : listeners) {
            listener.sendNoteEvent(state, param, option);
        }
    }

    @Override
    public void sendControlEvent(int state, int param, int option) {
        meter().count();
        for (MessageListener listener : listeners) {
            listener.sendControlEvent(state, param, option);
        }
    }

    @Override
    public void sendTick(int port) {
        meter().count();
        for (MessageListener listener : listeners) {
            listener.sendTick(port);
        }
    }
}
