package lorviDex.mixermodel;

import lorviDex.channels3.Channel;
import lorviDex.config.JsonObject;
import lorviDex.mixer.ConfigurableMixer;
import lorviDex.mixerapi.MixerPolicySource;
import lorviDex.model.ModelBase;

/**
 * Stand-in: the channel layout of the mixer engines ({@code engine.StandardMixerEngine} and its
 * firmware lines), a console whose bus configuration is set on the console itself, with a monitor
 * section (main level and mute, dim, monitor level, talkback, output and bus select, bus level,
 * oscillator, solo) and PAFL buses (the active channel). Which console the engines are for, how
 * wide its channel types are and how its monitor section's values are sized is not known to this
 * build, so its channel types have no channels, its counts are 0 and its values are empty.
 */
public class MixerBase extends ConfigurableMixer implements ModelBase, MixerPolicySource {
    public final Control mainLevel = new Control(), mainMute = new Control(), dimLevel = new Control(),
            monitorLevel = new Control(), talkback = new Control(), outputSelect = new Control(),
            busSelect = new Control(), busLevel = new Control(), oscillator = new Control(), solo = new Control();
    /** The channel type whose texts name the PAFL buses, from its offset on. */
    public final Bank paflBank = new Bank();
    /** Whether the model runs without a view: no instrument, monitor or remote control is attached. */
    public boolean headless;
    public MixerBase() {
        super(false);
        configure();
    }

    @Override
    public void configure() {
        setIdentification(null);
    }

    /** The short id of the model; not known to this build, so there is none. */
    @Override
    public String getName() {
        return null;
    }

    /**
     * Takes the config a client of the session keeps; what of it the model takes is not known to
     * this build, so it takes nothing.
     */
    public void applyClientConfig(JsonObject config) {
    }

    /** The PAFL buses, one per channel of the active type. */
    public int getPaflBusCount() {
        return active.width;
    }

    @Override
    public int busCount() {
        return 0;
    }

    @Override
    public int groupCount() {
        return 0;
    }

    @Override
    public int matrixCount() {
        return 0;
    }

    @Override
    public int sendCount() {
        return 0;
    }

    /**
     * A value of the monitor section as the console keeps it: its size in bytes, and for a select
     * its mode and chosen index.
     */
    public static final class Control {
        public int size;
        public int mode;
        public int index;
    }

    /** A channel type whose texts are read from an offset on. */
    public static final class Bank extends Channel {
        public int offset;

        Bank() {
            super("PAFL", "PAFL", -1, true);
        }
    }
}
