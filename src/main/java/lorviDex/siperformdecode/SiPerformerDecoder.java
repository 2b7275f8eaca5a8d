/*
 * Decodes a packet into parameters in a fixed order using the current layout: inputs 0 to 31, aux
 * 0 to 3, the remaining inputs, aux 4 to 7, then the mix, main and matrix groups at fixed byte
 * offsets.
 */
package lorviDex.siperformdecode;

import lorviDex.sicompact.writer.BaseSiWriter;
import lorviDex.siperform.SiPerformerBase;

public final class SiPerformerDecoder extends BaseSiWriter {
    public SiPerformerDecoder(SiPerformerBase device) {
        super(device);
    }

    @Override public final void writeAll(byte[] data) {
        // Packets under 616 bytes are dropped whole.
        if (data.length < 616) {
            return;
        }
        buffer.load(data);

        for (int i = 0; i < 32; i++) {
            writeParam(source.channelNames[i], buffer);
        }

        for (int i = 0; i < 4; i++) {
            writeParam(source.channelNames[layout.aux.start + i], buffer);
        }

        // Writes nothing when the input width is 32 or less; with 40 inputs it writes inputs 32 to
        // 39 between the two aux halves.
        for (int i = 32, max = layout.input.width; i < max; i++) {
            writeParam(source.channelNames[i], buffer);
        }

        for (int i = 4; i < 8; i++) {
            writeParam(source.channelNames[layout.aux.start + i], buffer);
        }

        buffer.seek(476);
            final int start = layout.mix.start, outerMax = layout.mix.width;
            for (int i = 0; i < 9; i++) {
                writeParam(this.source.channelNames[start + i], buffer);
            }
            // Mix channels from the tenth on each follow a 4-byte skip; with a mix width of 14
            // that is five skips, or 20 bytes.
            for (int i = 9; i < outerMax; i++) {
                // Skip 4 bytes per channel
                buffer.skip(4);
                writeParam(this.source.channelNames[start + i], buffer);
            }

            buffer.seek(572);
            {
                writeParam(source.channelNames[layout.main.start], buffer);
                writeParam(source.channelNames[layout.main.start + 1], buffer);

                // Here max holds the matrix start, not a bound; end is the number of channels
                // written.
                for (int i = 0, max = layout.matrix.start, end = layout.matrix.width; i < end; i++) {
                    writeParam(source.channelNames[max + i], buffer);
                }
            }
    }
}
