package lorviDex.eqview;

import lorviDex.audio.Sink;
import lorviDex.band.Bone;
import lorviDex.band.FilterNode;
import lorviDex.band.Viewport;
import lorviDex.param.Parameter;

import java.util.List;

/**
 * What an EQ view reads and edits of an EQ: its band levels and filter nodes, its frequencies,
 * resetting bands, drawing and handle positions of its bands, and which band is selected.
 */
public interface EqBandAccess extends lorviDex.input.InputNode {
    List<Parameter<Float>> getBandLevels();

    FilterNode[] getFilterNodes();

    List<Parameter<Float>> getGains();

    /** The EQ's on switch; null where it has none. */
    Parameter<Boolean> getEnabled();

    /** The centre frequencies of fixed bands. */
    float[] getFrequencies();

    /** Sets every band to its neutral value. */
    void reset(Object source);

    /** Whether the bands are fixed (a graphic EQ) rather than movable filter nodes. */
    boolean isFixedBands();

    void resetBand(int index, Object source);

    /** Writes a band's response into out; false when the band draws nothing. */
    boolean processBlock(Sink sink, float[] out, Bone bone, int index, boolean selected);

    float getHandleX(Viewport viewport, Bone bone, int index);

    float getHandleY(Viewport viewport, Bone bone, int index);

    void onChildChanged(Bone bone, int index, Object source);

    int getSelectedBand();

    boolean isBandSelected(int index);

    void selectBand(int index);
}
