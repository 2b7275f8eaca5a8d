package lorviDex.audio;

import lorviDex.assembler.ResourceStrings;
import lorviDex.channel6.DataSource;
import lorviDex.convert.Context;
import lorviDex.device2.Device;
import lorviDex.mixer.MixerLayout;
import lorviDex.params.ParameterFactory;

/**
 * The mixer model of an SQ console as its strip and section builders see it: the numeric
 * addresses of its values ({@link #strings}), their ranges and the parameter factory. The models
 * of the single SQ types supply the addresses, ranges and layout.
 */
public abstract class AudioContext extends DataSource<MixerLayout> {
    /** The same object as {@link #factory}. */
    public final ParameterFactory parameterFactory;
    /** Builds the addresses of the console's values from their numeric ids. */
    public final ResourceStrings strings;
    /** The same object as {@link #strings}. */
    public final ResourceStrings paths;
    public final Ranges ranges;
    /** The options of the monitor (PAFL) section. */
    public final MonitorOptions monitorOptions = new MonitorOptions();

    protected AudioContext(Device device, ResourceStrings strings, Ranges ranges) {
        super(device);
        this.parameterFactory = this.factory;
        this.strings = this.paths = strings;
        this.ranges = ranges;
    }

    /** The value ranges of the monitor and signal generator sections. */
    public static final class Ranges {
        public final Context gainRange;
        public final Context delayRange;
        public final Context levelRange;
        public final Context signalLevelRange;

        public Ranges(Context gainRange, Context delayRange, Context levelRange, Context signalLevelRange) {
            this.gainRange = gainRange;
            this.delayRange = delayRange;
            this.levelRange = levelRange;
            this.signalLevelRange = signalLevelRange;
        }
    }

    /** State of the monitor options shown with the PAFL settings. */
    public static final class MonitorOptions {
        /** Whether the options can be changed; off while additive PAFL is on. */
        public volatile boolean enabled = true;
    }
}
