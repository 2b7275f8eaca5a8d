package lorviDex.ui;

import lorviDex.aq.Sample;

/**
 * Counts the messages that pass a MIDI port, for the monitor's throughput column.
 */
public final class Meter {
    private final Sample sample = new Sample();

    /** Counts one message. */
    public void count() {
        synchronized (this.sample) {
            this.sample.count++;
        }
    }

    /** The sample being counted into; the reader resets count and timestamp itself. */
    public Sample sample() {
        return this.sample;
    }
}
