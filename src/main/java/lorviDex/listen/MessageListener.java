/*
 * Callbacks, one per message kind: sysex, control, note, pitch, aftertouch, three event kinds and
 * a tick. BaseSurface implements them by relaying each call to its own registered listeners.
 */
package lorviDex.listen;

public interface MessageListener {
    void sendSysex(int port, byte[] data);

    void sendControl(int port, int offset, int queue, int index);

    void sendNote(int port, int key, int velocity, int channel);

    void sendPitch(int state, int param, int option, int channel);

    void sendAftertouch(int hi, int lo, int velocity, int channel);

    void sendChannelEvent(int state, int param, int option);

    void sendNoteEvent(int state, int param, int option);

    void sendControlEvent(int state, int param, int option);

    void sendTick(int port);
}
