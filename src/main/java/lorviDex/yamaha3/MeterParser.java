/*
 * Decodes meter packets into per-strip levels. onData skips a fixed header and then walks the rest
 * of the packet as tagged parts, each made of a tag, a length and a body. routeCommand picks the
 * channel bank and the route for each tag, and applyRoute has ChannelUpdater push the levels that
 * LevelReader pulls, one byte each, from the shared ByteReader. Because onData, LevelReader and
 * the routes all share one reader, parts are handled strictly in sequence. After each part, onData
 * jumps past whatever the handler left unread. All playback callbacks do nothing.
 */
package lorviDex.yamaha3;

import lorviDex.mixer9.AbstractMixerApp;
import lorviDex.buffer.ByteReader;
import lorviDex.bytes.IntCodec;
import lorviDex.channels3.Channel;
import lorviDex.channel6.DataSource;
import lorviDex.channel6.MixerBase;
import lorviDex.status.MixerStatus;

/**
 * Parses meter data received from the console and routes the levels to the mixer's channel banks.
 */
public class MeterParser<T extends MixerBase> implements DataListener {

    /**
     * The mixer whose banks the tags address; it is cast unchecked from the application's mixer in
     * the constructor.
     */
    protected final T device;
    protected final DataSource<?> context;

    /**
     * Reused for every packet, and load replaces its contents, so packets must be delivered to
     * onData one at a time.
     */
    private final ByteReader reader = new ByteReader( 0 );
    /**
     * Shares reader, so each readLevel advances the same position that onData uses for its part
     * bookkeeping.
     */
    protected final LevelReader levelSource = new LevelReader( reader );

    private final ChannelUpdater dispatcher;

    protected final ChannelUpdater.RouteAction mainRoute =
                    new ChannelUpdater.MainLevelRoute();

    protected final ChannelUpdater.RouteAction busRoute =
                    new ChannelUpdater.BusLevelRoute();

    protected final ChannelUpdater.RouteAction peakRoute =
                    new ChannelUpdater.ChannelPeakRoute();

    protected final ChannelUpdater.RouteAction rmsRoute =
                    new ChannelUpdater.ChannelRmsRoute();

    protected final ChannelUpdater.RouteAction inputRoute =
                    new ChannelUpdater.ChannelInputRoute();

    protected final ChannelUpdater.RouteAction gateRoute =
                    new ChannelUpdater.ChannelGateRoute();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public MeterParser( AbstractMixerApp context ) {
        super();
        this.context = context;
        this.device = (T) context.mixer;
        // The application also serves as the strip table that the dispatcher indexes.
        this.dispatcher = new ChannelUpdater( context );
    }

    @Override public final void onData( byte[] data, int len ) {
        // Packets shorter than 50 bytes are dropped whole, before any header or part is read.
        if( len < 50 ) {
            return;
        }

        ByteReader reader = this.reader;
        reader.load( data );
        reader.skip( 20 ); // header

        // Each pass handles one part. The position is compared with len, not with data.length, so
        // bytes beyond len in a reused buffer are ignored.
        while( reader.position() < len ) {
            int tag = IntCodec.DEFAULT.readInt( reader );
            int partLen = IntCodec.DEFAULT.readInt( reader );
            int partStart = reader.position();

            routeCommand( tag, partLen );

            // Skip whatever the handler left unread
            int bytesLeft = partLen - (reader.position() - partStart);
            if( bytesLeft > 0 ) {
                reader.skip( bytesLeft );
            }
        }
    }

    /**
     * Each known tag maps to exactly one bank and one route; unknown tags skip their body here.
     */
    protected void routeCommand( int tag, int partLen ) {
        switch( tag ) {
            case 0x80010000:
                applyRoute( device.input, mainRoute );
                break;
            case 0x80030000:
                applyRoute( device.input, peakRoute );
                break;
            case 0x80060000:
                applyRoute( device.input, inputRoute );
                break;
            case 0x800A0000:
                applyRoute( device.input, busRoute );
                break;

            case 0x800C0000:
                applyRoute( device.aux, mainRoute );
                break;
            case 0x800D0000:
                applyRoute( device.aux, rmsRoute );
                break;
            case 0x80110000:
                applyRoute( device.aux, inputRoute );
                break;
            case 0x80150000:
                applyRoute( device.aux, busRoute );
                break;

            case 0x80170000:
                applyRoute( device.fxReturn, mainRoute );
                break;
            case 0x80190000:
                applyRoute( device.fxReturn, peakRoute );
                break;
            case 0x801C0000:
                applyRoute( device.fxReturn, inputRoute );
                break;
            case 0x80200000:
                applyRoute( device.fxReturn, busRoute );
                break;

            case 0x80210000:
                applyRoute( device.mix, mainRoute );
                break;
            case 0x80240000:
                applyRoute( device.mix, inputRoute );
                break;
            case 0x80280000:
                applyRoute( device.mix, busRoute );
                break;

            case 0x80290000:
                applyRoute( device.matrix, mainRoute );
                break;
            case 0x802B0000:
                applyRoute( device.matrix, inputRoute );
                break;
            case 0x802F0000:
                applyRoute( device.matrix, busRoute );
                break;

            case 0x80300000:
                applyRoute( device.fxSend, mainRoute );
                break;
            case 0x80310000:
                applyRoute( device.fxSend, busRoute );
                break;

            case 0x80320000:
                applyRoute( device.main, mainRoute );
                break;
            case 0x80350000:
                applyRoute( device.main, inputRoute );
                break;
            case 0x80390000:
                applyRoute( device.main, busRoute );
                break;

            // Mixer status levels
            case 0x80470000:
                MixerStatus mixer;
                // With no status object the part is left unread, and onData skips it. Otherwise
                // one level is read for each existing slot, so the length of the array from
                // getValues sets how many bytes are consumed.
                if( (mixer = context.status) != null ) {
                    float[] data = mixer.levels.getValues();
                    for( int i = 0; i < data.length; i++ ) {
                        data[i] = levelSource.readLevel();
                    }
                    mixer.levels.setValues( data, null );
                }
                break;

            case 0x810C0100:
                applyRoute( device.aux, peakRoute );
                break;
            case 0x82040000:
                applyRoute( device.input, rmsRoute );
                break;
            case 0x82070000:
                applyRoute( device.input, gateRoute );
                break;
            case 0x82120000:
                applyRoute( device.aux, gateRoute );
                break;
            case 0x821A0000:
                applyRoute( device.fxReturn, rmsRoute );
                break;
            case 0x821D0000:
                applyRoute( device.fxReturn, gateRoute );
                break;
            case 0x82250000:
                applyRoute( device.mix, gateRoute );
                break;
            case 0x822C0000:
                applyRoute( device.matrix, gateRoute );
                break;
            case 0x82360000:
                applyRoute( device.main, gateRoute );
                break;

            default:
                // Skips the whole body, so the leftover count in onData comes out as zero or less.
                reader.skip( partLen );
        }
    }

    protected final void applyRoute( Channel channel, ChannelUpdater.RouteAction route ) {
        // Readings come from levelSource in bank order, so a part body must list its levels strip
        // by strip.
        dispatcher.dispatch( channel, route, levelSource );
    }



    // ------ Supporting types ------

    public static final class LevelReader implements ChannelUpdater.LevelSource {

        private final ByteReader reader;

        private LevelReader( ByteReader reader ) {
            this.reader = reader;
        }

        @Override public final float readLevel() {
            // Masks to an unsigned byte and then subtracts 126: byte 126 gives 0, byte 0 gives
            // -126, and byte 255 gives 129.
            int raw = reader.readByte() & 0xFF;
            return raw - 126;
        }
    }



    // ------ Default implementations ------

    @Override public final void onNotesOn( int numKeys, int... noteVals ) {}
    /**
     * These playback events carry nothing this parser uses; all are final no-ops, so subclasses
     * cannot change them.
     */
    @Override public final void onNotesOff( int numKeys, int... noteVals ) {}
    @Override public final void setPlaying( boolean enabled ) {}

    @Override public final void setPosition( int samplePos ) {}

    @Override public final void onPause() {}
    @Override public final void onResume() {}

    @Override public final void onRelease() {}
    @Override public final void onReset() {}

    @Override public final void onFinish() {}

    /** A listener that ignores all data. */
    public static final class SilentParser implements DataListener {

        @Override public final void onData( byte[] data, int len ) {}
        @Override public final void onNotesOn( int numKeys, int... noteVals ) {}
        @Override public final void onNotesOff( int numKeys, int... noteVals ) {}
        @Override public final void setPlaying( boolean enabled ) {}
        @Override public final void setPosition( int samplePos ) {}
        @Override public final void onPause() {}
        @Override public final void onResume() {}
        @Override public final void onRelease() {}
        @Override public final void onReset() {}
        @Override public final void onFinish() {}
    }
}
