/*
 * Computes how many four-byte values a mixer's channel map takes: 31 fixed entries plus, for each
 * column, its per-channel entry count times its width. columnsOf, computeSize and sizeOfColumn are
 * static, so ShowLoader reuses them to build and number its command 22 payload. The constructor
 * adds eight bytes on top, and the playback callbacks do nothing.
 */
package lorviDex.source;

import lorviDex.channel6.DataSource;
import lorviDex.channel6.MixerBase;
import lorviDex.channels3.Channel;
import lorviDex.device.DeviceContext;
import lorviDex.playback.PlaybackListener;

public final class ChannelMap implements PlaybackListener {

    public final DataSource<?> owner;
    public final Channel[] columns;
    public final int size;

    public ChannelMap(DeviceContext ctx) {
        owner = ctx;
        columns = columnsOf(ctx.mixer);
        int body = computeSize(columns);
        // The size in bytes is four per entry plus two four-byte words, so a body of 100 entries
        // gives 408.
        int size = (body << 2);
        size += 4;
        size += 4;
        this.size = size;
    }

    public static Channel[] columnsOf(MixerBase m) {
        return new Channel[]{ m.input, m.aux, m.fxSend, m.fxReturn, m.group, m.main, m.mix, m.matrix };
    }

    public static int computeSize(Channel[] columns) {
        // The 31 fixed entries come first, and a column of width 0 adds nothing.
        int size = 31;
        for (Channel col : columns) {
            size += (sizeOfColumn(col) * col.width);
        }
        return size;
    }

    public static int sizeOfColumn(Channel col) {
        // Gives entries per channel by column id; unknown ids count 0, so such columns add nothing
        // whatever their width.
        int size = switch (col.id) {
            case 0 -> 7;
            case 1 -> 4;
            case 2 -> 1;
            case 3 -> 2;
            case 4, 7 -> 4;
            case 5 -> 4;
            case 6 -> 8;
            default -> 0;
        };
        return size;
    }

    /** Does nothing */
    @Override
    public void setPlaying(boolean playing) {
    }

    /** Does nothing */
    @Override
    public void setPosition(int pos) {
    }

    /** Does nothing */
    @Override
    public void onPause() {
    }

    /** Does nothing */
    @Override
    public void onResume() {
    }

    /** Does nothing */
    @Override
    public void onRelease() {
    }

    /** Does nothing */
    @Override
    public void onReset() {
    }

    /** Does nothing */
    @Override
    public void onFinish() {
    }

    /** Does nothing */
    @Override
    public void onNotesOn(int ts, int... notes) {
    }

    /** Does nothing */
    @Override
    public void onNotesOff(int ts, int... notes) {
    }

}
