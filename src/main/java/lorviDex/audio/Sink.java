package lorviDex.audio;

/**
 * The frequencies at which an EQ or filter curve is drawn, and the magnitude responses of the
 * filter shapes at them. Each shape method writes its response in dB into the array, one value per
 * frequency; the curves of several bands are added up by the caller.
 */
public class Sink {
    private static final double SQRT1_2 = Math.sqrt(0.5);

    /** The frequencies in Hz, rising. */
    public final float[] frequencies;

    public Sink(float[] frequencies) {
        this.frequencies = frequencies;
    }

    /** Points spread evenly on a logarithmic scale from min to max Hz. */
    public static Sink logarithmic(int points, float min, float max) {
        final float[] frequencies = new float[points];
        final double ratio = Math.log(max / min);
        for (int i = 0; i < points; i++) {
            final double position = points > 1 ? (double) i / (points - 1) : 0;
            frequencies[i] = (float) (min * Math.exp(ratio * position));
        }
        return new Sink(frequencies);
    }

    public final int size() {
        return this.frequencies.length;
    }

    public final float frequency(int index) {
        return this.frequencies[index];
    }

    /** No change: 0 dB everywhere. */
    public void flat(float[] out) {
        final int n = Math.min(out.length, this.frequencies.length);
        for (int i = 0; i < n; i++) {
            out[i] = 0f;
        }
    }

    /** A bell around freq. */
    public void peak(float freq, float gain, float q, float[] out) {
        final double a = Math.pow(10, gain / 40.0);
        final double bw = 1 / safeQ(q);
        this.biquad(freq, 1, bw * a, 1, 1, bw / a, 1, out);
    }

    /** A shelf that lifts or cuts below freq. */
    public void lowShelf(float freq, float gain, float q, float[] out) {
        final double a = Math.pow(10, gain / 40.0);
        final double k = Math.sqrt(a) / safeQ(q);
        this.biquad(freq, a * a, a * k, a, 1, k, a, out);
    }

    /** A shelf that lifts or cuts above freq. */
    public void highShelf(float freq, float gain, float q, float[] out) {
        final double a = Math.pow(10, gain / 40.0);
        final double k = Math.sqrt(a) / safeQ(q);
        this.biquad(freq, a, a * k, a * a, a, k, 1, out);
    }

    /** A second order (12 dB per octave) high pass at freq. */
    public void highPass(float freq, float[] out) {
        this.highPass(freq, 2, out);
    }

    /** A Butterworth high pass of an order (6 dB per octave each) at freq. */
    public void highPass(float freq, int order, float[] out) {
        final int n = Math.min(out.length, this.frequencies.length);
        for (int i = 0; i < n; i++) {
            final double w = Math.pow(freq / this.frequencies[i], 2 * order);
            out[i] = (float) (-10 * Math.log10(1 + w));
        }
    }

    /** A second order (12 dB per octave) low pass at freq. */
    public void lowPass(float freq, float[] out) {
        this.lowPass(freq, 2, out);
    }

    /** A Butterworth low pass of an order (6 dB per octave each) at freq. */
    public void lowPass(float freq, int order, float[] out) {
        final int n = Math.min(out.length, this.frequencies.length);
        for (int i = 0; i < n; i++) {
            final double w = Math.pow(this.frequencies[i] / freq, 2 * order);
            out[i] = (float) (-10 * Math.log10(1 + w));
        }
    }

    /** A band pass around freq, 0 dB at its centre. */
    public void bandPass(float freq, float q, float[] out) {
        final double bw = 1 / safeQ(q);
        this.biquad(freq, 0, bw, 0, 1, bw, 1, out);
    }

    /** A notch at freq. */
    public void notch(float freq, float q, float[] out) {
        this.biquad(freq, 1, 0, 1, 1, 1 / safeQ(q), 1, out);
    }

    /**
     * The response of the analogue section (b2 s² + b1 s + b0) / (a2 s² + a1 s + a0), with s taken
     * relative to freq.
     */
    private void biquad(float freq, double b0, double b1, double b2, double a0, double a1, double a2, float[] out) {
        final int n = Math.min(out.length, this.frequencies.length);
        for (int i = 0; i < n; i++) {
            final double w = this.frequencies[i] / freq;
            final double w2 = w * w;
            final double nr = b0 - b2 * w2;
            final double ni = b1 * w;
            final double dr = a0 - a2 * w2;
            final double di = a1 * w;
            final double num = nr * nr + ni * ni;
            final double den = dr * dr + di * di;
            if (num <= 0) {
                out[i] = -120f;
            } else {
                out[i] = (float) Math.max(-120, 10 * Math.log10(num / den));
            }
        }
    }

    private static double safeQ(float q) {
        return q > 0.01f ? q : SQRT1_2;
    }
}
