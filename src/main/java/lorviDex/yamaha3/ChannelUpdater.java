/*
 * Moves meter levels from a LevelSource into the buses of a run of consecutive channel strips.
 * dispatch walks the strips of one Channel bank and hands each strip to a RouteAction. MeterRoute
 * subclasses choose which Bus on the strip is written, and GatedRoute subclasses fold a stereo
 * pair into a single value. Every route reads levels from the shared source in strip order, one
 * reading per side. The source stays in step with the strips only while each strip consumes as
 * many readings as the data holds for it.
 */
package lorviDex.yamaha3;

import lorviDex.channels3.Channel;
import lorviDex.bus.Bus;
import lorviDex.channel6.DataSource;
import lorviDex.strips.ChannelStrip;

public final class ChannelUpdater {

    /**
     * Holds the strip table; the bank positions passed to dispatch index into its channelNames
     * array.
     */
    private final DataSource<?> host;

    public ChannelUpdater( DataSource<?> host ) {
        this.host = host;
    }

    /** Pushes the source data to the channels in the specified bank. */
    public final void dispatch( Channel ch, RouteAction action, LevelSource source ) {
        // Covers width strips beginning at start. A bank with start 8 and width 4 updates
        // channelNames[8] through channelNames[11], in that order, and that order must match the
        // order of the levels in the source.
        for( int i = 0; i < ch.width; i++ ) {
            action.apply( host.channelNames[ch.start + i], source );
        }
    }



    // ------ Ordinary channel routes ------

    public static final class MainLevelRoute extends MeterRoute {
        @Override protected final Bus getPrimary( ChannelStrip strip ) {
            return strip.sendRouting;
        }
        @Override protected final Bus getSecondary( ChannelStrip strip ) {
            return strip.sendRouting2;
        }
    }

    public static final class BusLevelRoute extends MeterRoute {
        @Override protected final Bus getPrimary( ChannelStrip strip ) {
            return strip.returnRouting;
        }
        @Override protected final Bus getSecondary( ChannelStrip strip ) {
            return strip.returnRouting2;
        }
    }



    // ------ Gated/metered channel routes ------

    public static final class ChannelPeakRoute extends GatedRoute {
        /**
         * The mix check comes before getPrimary is ever reached, because apply calls getPrimary
         * only when isActive is true. Strips without a mix are therefore skipped instead of
         * dereferencing null.
         */
        @Override protected final boolean isActive( ChannelStrip strip ) {
            return super.isActive( strip ) && strip.mix != null;
        }
        @Override protected final Bus getPrimary( ChannelStrip strip ) {
            return strip.mix.peak;
        }
    }

    public static final class ChannelRmsRoute extends GatedRoute {
        @Override protected final boolean isActive( ChannelStrip strip ) {
            return super.isActive( strip ) && strip.mix != null;
        }
        @Override protected final Bus getPrimary( ChannelStrip strip ) {
            return strip.mix.rms;
        }
    }

    public static final class ChannelInputRoute extends GatedRoute {
        @Override protected final boolean isActive( ChannelStrip strip ) {
            // Same guard as for mix, here for channelRoutes, which getPrimary dereferences.
            return super.isActive( strip ) && strip.channelRoutes != null;
        }
        @Override protected final Bus getPrimary( ChannelStrip strip ) {
            return strip.channelRoutes.input;
        }
    }

    public static final class ChannelGateRoute extends GatedRoute {
        @Override protected final boolean isActive( ChannelStrip strip ) {
            return super.isActive( strip ) && strip.channelRoutes != null;
        }
        @Override protected final Bus getPrimary( ChannelStrip strip ) {
            return strip.channelRoutes.gate;
        }
    }



    // ------ Supporting types ------

    public interface LevelSource {
        /** @return the current level from the source */
        float readLevel();
    }

    public interface RouteAction {
        /** Pushes the source data to the specified {@link ChannelStrip}. */
        void apply( ChannelStrip strip, LevelSource source );
    }

    public static abstract class MeterRoute implements RouteAction {

        /**
         * If true, inactive strips leave their input values unread.
         * If false, inactive strips still consume their input values.
         */
        public boolean bypass = false;

        /** Pushes the source data to the specified {@link ChannelStrip}. */
        @Override public void apply( ChannelStrip strip, LevelSource source ) {
            // A mono strip takes one reading, for the primary bus. A stereo strip takes two: the
            // first goes to the primary bus and the second to the secondary bus.
            if( isActive( strip ) ) {

                Bus left = getPrimary( strip );

                left.setLevel( source.readLevel() );

                if( strip.isStereo() ) {
                    Bus right = getSecondary( strip );
                    right.setLevel( source.readLevel() );
                }

            } else if( !bypass ) {
                // Reads and discards as many values as an active strip would take, so the next
                // strip's readings start at the right place in the source.
                source.readLevel();
                if( strip.isStereo() ) {
                    source.readLevel();
                }
            }
        }

        /** @return true if the strip is configured properly for this update */
        protected boolean isActive( ChannelStrip s ) {
            // Subclasses narrow this check by also requiring the object that their getPrimary
            // reaches. They call super first, so an inactive strip is never examined further.
            return s.isActive();
        }

        /** @return the object to update */
        protected abstract Bus getPrimary( ChannelStrip strip );

        /** @return the object to update */
        protected abstract Bus getSecondary( ChannelStrip strip );
    }

    /** Writes a single level; for stereo strips the lower of both sides. */
    protected static abstract class GatedRoute extends MeterRoute {
        @Override public void apply( ChannelStrip strip, LevelSource source ) {
            if( isActive( strip ) ) {
                Bus primary = getPrimary( strip );

                // For a stereo strip the lower reading wins: readings of -10 and -4 give -10.
                float value = source.readLevel();
                if( strip.isStereo() ) {
                    value = Math.min( value, source.readLevel() );
                }
                primary.setLevel( value );

            } else if( !bypass ) {
                source.readLevel();
                if(strip.isStereo()) {
                    source.readLevel();
                }
            }
        }
        /**
         * The apply method of this class writes only the primary bus and never calls this.
         */
        @Override protected final Bus getSecondary( ChannelStrip strip ) {
            return null;
        }
    }
}
