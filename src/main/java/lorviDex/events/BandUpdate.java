package lorviDex.events;

/**
 * New settings of one band of a strip's feedback suppressor (FBA): the strip, the band and the
 * band's gain, frequency and Q.
 */
public class BandUpdate {
    public int strip;
    public int band;
    public float gain;
    public float frequency;
    public float q;
}
