package lorviDex.midi;

/**
 * The MIDI control assignments a mixer model offers.
 */
public interface MidiMap {
}
