package lorviDex.band;

import lorviDex.audio.Sink;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;

/**
 * The usual answers of a band owner to its curve: each band's response and handle from the band's
 * own values, and changes passed on to the owner's listeners.
 */
public class BandDelegate {
    private final Owner owner;
    private final BandController controller;

    public BandDelegate(Owner owner, BandController controller) {
        this.owner = owner;
        this.controller = controller;
    }

    public final Owner getOwner() {
        return this.owner;
    }

    public final BandController getController() {
        return this.controller;
    }

    /** The band's response; the band names its shape and asks its own owner for the rest. */
    public boolean processBlock(Sink sink, float[] out, Bone bone, int index, boolean selected) {
        return BoneResponse.compute(bone, sink, out, index, bone);
    }

    /** The band's frequency on the frequency axis, moved by the handle offset of its type. */
    public float getHandleX(Viewport viewport, Bone bone, int index) {
        final float freq = BoneResponse.shown(bone.getFrequency(), 1000f);
        final int type = bone.getFilterType(bone, index);
        return viewport.getFrequencyAxis().map(freq) + bone.getOffset(type);
    }

    /** The band's gain on the level axis, from the top; a band without gain sits at 0 dB. */
    public float getHandleY(Viewport viewport, Bone bone, int index) {
        final float gain = BoneResponse.shown(bone.getGain(), 0f);
        return 1f - viewport.getLevelAxis().map(gain);
    }

    public void onChildChanged(Bone bone, int index, Object source) {
        this.notifyChanged(source);
    }

    /** Tells the listeners of the owner that its curve changed. */
    public void notifyChanged(Object source) {
        if (this.owner instanceof ModelNode) {
            ((ModelNode) this.owner).propagateSelf();
        }
    }

    /** Has the bands of a curve, and the switch of the curve as a whole. */
    public interface Owner {
        Bone[] getBands();

        Parameter<Boolean> getEnabled();
    }
}
