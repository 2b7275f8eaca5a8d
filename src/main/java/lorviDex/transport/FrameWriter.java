package lorviDex.transport;

import lorviDex.signal.SignalBase;

/**
 * Encodes a frame as a message of the given type and writes it to the console.
 */
public interface FrameWriter {

    /**
     * @param reply write the frame as the answer to a request rather than as a request
     * @param flush send at once instead of collecting frames for one write
     */
    void write(SignalBase frame, int type, boolean reply, boolean flush) throws FrameException;
}
