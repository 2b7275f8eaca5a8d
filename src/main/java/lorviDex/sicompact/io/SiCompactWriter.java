/*
 * Decodes a Si Compact datagram into the device's strips, taking strip indices from the layout
 * widths and starts rather than from fixed numbers. The reading order matters, because each
 * writeParam call advances the shared reader by four or eight bytes.
 */
package lorviDex.sicompact.io;

import lorviDex.sicompact.device.SiCompactDevice;
import lorviDex.sicompact.writer.BaseSiWriter;

public final class SiCompactWriter extends BaseSiWriter {

    public SiCompactWriter(SiCompactDevice device) {
        super(device);
    }

    @Override
    public final void writeAll(byte[] datagram) {
        // Datagrams shorter than 616 bytes are dropped, and no strip changes.
        if (datagram.length < 616) {
            return;
        }
        this.buffer.load(datagram);
        // Reads strips from index 0 at the start of the datagram, so input and then aux must hold
        // the first indices; with widths 32 and 4 that is 36 strips.
        final int advancedFaderCount = source.layout.input.width + source.layout.aux.width;
        for (int i = 0; i < advancedFaderCount; i++) {
            writeParam(source.channels[i], this.buffer);
        }
        this.buffer.seek(476);
        int i = source.layout.mix.start;
        // With a mix width of 14, the first 9 mix strips are contiguous and the remaining 5 are
        // each preceded by a 4-byte gap.
        final int to = i + 9;
        for (; i < to; i++) {
            writeParam(source.channels[i], buffer);
        }
        int advancedFaderGroupTo = source.layout.mix.start + source.layout.mix.width;
        for (int groupFrom = to; groupFrom < advancedFaderGroupTo; groupFrom++) {
            this.buffer.skip(4);
            writeParam(source.channels[groupFrom], buffer);
        }
        this.buffer.seek(572);
        writeParam(source.channels[source.layout.main.start], buffer);
        writeParam(source.channels[source.layout.main.start + 1], buffer);
        int matrixEnd = (i = source.layout.matrix.start) + source.layout.matrix.width;
        while (i < matrixEnd) {
            writeParam(source.channels[i++], buffer);
        }
    }
}
