/*
 * Decodes one packet into named parameters in a fixed order: 36 leading channels, then 14 mix
 * channels, two main channels and four matrix channels, using the mixer's start offsets captured
 * at construction.
 */
package lorviDex.si2decode;

import lorviDex.sicompact.writer.BaseSiWriter;
import lorviDex.siimpact.SiImpactSession;

public final class Si2Decoder extends BaseSiWriter {
    /**
     * Start indexes into the channel name list for the mix, main and matrix groups; they are read
     * once, so later changes to the mixer's ranges are not seen.
     */
    private final int dataOffset, secondOffset, thirdOffset;

    public Si2Decoder(SiImpactSession socket) {
        super(socket);
        dataOffset = socket.mixer.mix.start;
        secondOffset = socket.mixer.main.start;
        thirdOffset = socket.mixer.matrix.start;
    }

    @Override public final void writeAll(byte[] data) {
            // Packets under 616 bytes are dropped whole, before the buffer is loaded.
            if (data.length < 616) {
                return;
            }
            buffer.load(data);

        for (int i = 0; i < 36; i++) {
            writeParam(source.channelNames[i], buffer);
        }

        buffer.seek(476);
        for (int i = 0; i < 9; i++) {
            writeParam(source.channelNames[dataOffset+i], buffer);
        }
        // Each of the five remaining mix channels, i from 9 to 13, is preceded by a 4-byte skip,
        // 20 bytes in all.
        for (int i = 9; i < 14; i++) {
            // Skip 4 bytes per channel
            buffer.skip(4);
            writeParam(source.channelNames[dataOffset+i], buffer);
        }

        // Seeks to absolute offsets place each block, so its start does not depend on where
        // earlier writes left the buffer.
        buffer.seek(572);
        writeParam(source.channelNames[secondOffset], buffer);
        writeParam(source.channelNames[secondOffset+1], buffer);

        for (int i = 0; i < 4; i++) {
            writeParam(source.channelNames[thirdOffset+i], buffer);
        }
    }
}
