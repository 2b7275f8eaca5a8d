/*
 * Decodes datagrams of strip values into a device's ChannelStrips through one ByteReader, whose
 * position must follow the datagram layout exactly. writeAll walks the strip indices in a fixed
 * order, with seeks and skips between groups. writeParam reads one strip, and writeParamValues
 * spreads that strip's bytes over its level, dynamics and gate values. The playback callbacks are
 * all empty, so the class acts only through writeAll.
 */
package lorviDex.sicompact.writer;

import lorviDex.util.BitFlags;
import lorviDex.buffer.ByteReader;
import lorviDex.channel6.DataSource;
import lorviDex.channel6.MixerBase;
import lorviDex.playback.PlaybackListener;
import lorviDex.strips.ChannelStrip;

public class BaseSiWriter implements PlaybackListener {

    /* Source device whose strips receive the values. */
    protected final DataSource<?> source;
    /* Source mixer configuration for iteration. */
    protected final MixerBase layout;
    /* Reader over the received data. */
    protected ByteReader buffer = new ByteReader(0);

    public BaseSiWriter(DataSource<?> source) {
        this.source = source;
        this.layout = source.layout;
    }

    /**
     * Subclasses can override this to take indices from the layout instead of fixed numbers, as
     * SiCompactWriter does.
     */
    public void writeAll(byte[] datagram) {
        /* If the parameter data is incomplete: */
        if (datagram.length < 616) {
            return;
        }
        buffer.load(datagram);
        int i;
        for (i = 0; i < 32; i++) {
            writeParam(source.channels[i], buffer);
        }
        buffer.skip(16);
        writeParam(source.channels[54], buffer);
        writeParam(source.channels[55], buffer);
        // With an input width of 32, this loop reads nothing.
        for (i = 32; i < layout.input.width; i++) {
            writeParam(source.channels[i], buffer);
        }
        buffer.seek(288);
        for (i = 2; i < 6; i++) {
            writeParam(source.channels[i + 54], buffer);
        }
        buffer.seek(476);
        // Strips 60 to 68 are contiguous, while strips 69 to 73 each follow a 4-byte gap.
        for (i = 0; i < 9; i++) {
            writeParam(source.channels[i + 60], buffer);
        }
        for (i = 9; i < 14; i++) {
            buffer.skip(4);
            writeParam(source.channels[i + 60], buffer);
        }
        buffer.seek(572);
        // Strips 78 and 79 come before strips 74 to 77 in the datagram.
        writeParam(source.channels[78], buffer);
        writeParam(source.channels[79], buffer);
        for (i = 0; i < 4; i++) {
            writeParam(source.channels[i + 74], buffer);
        }
    }

    /**
     * Each strip takes four bytes, plus four more when it has a right-hand meter. Changing which
     * strips carry one therefore shifts every later read.
     */
    protected final void writeParam(ChannelStrip strip, ByteReader buffer) {
        writeParamValues(strip, buffer);
        /* Optional extra level followed by three skipped bytes: */
        if (strip.sendRouting2 != null) {
            strip.sendRouting2.set(decodeLevel(buffer.readByte()));
            buffer.skip(3);
        }
    }

    protected final void writeParamValues(ChannelStrip strip, ByteReader buffer) {
        // Byte 0 is the level, byte 1 is ignored, byte 2 is the gain reduction and byte 3 holds
        // attribute flags; the level is held until the flags decide whether it is used.
        final float level = decodeLevel(buffer.readByte());
        buffer.readByte();
        float gainValue = decodeGain(buffer.readByte());
        if (strip.dynamics != null && strip.dynamics.gainReduction != null) {
            strip.dynamics.gainReduction.set(gainValue);
        }
        byte attributes = buffer.readByte();
        gainValue = level;
        // Flag 4 replaces the level with 1F.
        if (BitFlags.isSet(attributes, 4)) {
            gainValue = 1F;
        }
        strip.sendRouting.set(gainValue);
        // The gate state is written only when bit 1 is clear: bit 0 gives -60, otherwise 0.
        if (strip.gate != null && strip.gate.gainReduction != null && !BitFlags.isSet(attributes, 1)) {
            gainValue = 0;
            if (BitFlags.isSet(attributes, 0)) {
                gainValue = -60F;
            } else if (BitFlags.isSet(attributes, 2)) {
                gainValue = 0;
            }
            strip.gate.gainReduction.set(gainValue);
        }
    }

    private static float decodeGain(byte value) {
        // The unsigned byte is halved and negated: 40 gives -20.0 and 255 gives -127.5, so results
        // run from 0 down to -127.5.
        return ((value & 0xFF) / -2F);
    }

    /**
     * Uses the same formula as decodeGain, but subclasses can override it because it is protected
     * and not final.
     */
    protected float decodeLevel(byte value) {
        return ((value & 0xFF) / -2F);
    }

    /**
     * Playback events are ignored; every callback below is empty.
     */
    @Override
    public final void onNotesOn(int tick, int... notes) {

    }

    @Override
    public final void onNotesOff(int tick, int... notes) {

    }

    @Override
    public final void setPlaying(boolean request) {

    }

    @Override
    public final void setPosition(int tick) {

    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void onRelease() {

    }

    @Override
    public final void onReset() {

    }

    @Override
    public final void onFinish() {

    }
}
