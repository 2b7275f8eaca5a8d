package lorviDex.band;

import lorviDex.audio.Sink;

/**
 * What an EQ curve asks of the owner of a band: the band's response, where its handle is drawn,
 * and the changes of the band that move the curve. Band groups answer for their bands, and bands
 * that stand alone answer for themselves.
 */
public interface BandController extends ParamProvider {
    /**
     * Writes the response of a band in dB into out, one value per frequency of the sink.
     *
     * @param selected whether the band is the one selected in the view
     * @return whether the band is switched in and counts towards the curve
     */
    boolean processBlock(Sink sink, float[] out, Bone bone, int index, boolean selected);

    /** The horizontal position of the band's handle in the view, 0 at the left edge. */
    float getHandleX(Viewport viewport, Bone bone, int index);

    /** The vertical position of the band's handle in the view, 0 at the top. */
    float getHandleY(Viewport viewport, Bone bone, int index);

    /** A value of the band at an index changed. */
    void onChildChanged(Bone bone, int index, Object source);

    /** The curve changed as a whole. */
    void notifyChanged(Object source);
}
