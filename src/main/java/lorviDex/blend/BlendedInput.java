/*
 * Merges two bones into one. processBlock renders the first bone into a private scratch buffer and
 * the second into the caller's array, then adds the scratch samples in, so the caller gets the
 * sum. The horizontal handle is the midpoint of both bones. The vertical handle, the parameters,
 * the names and the change notifications are all delegated to the first bone, and the listener
 * hook does nothing.
 */
package lorviDex.blend;

import lorviDex.band.Bone;
import lorviDex.band.Viewport;
import lorviDex.menu.Listener;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;
import lorviDex.audio.Sink;

/**
 * Combines two blenders: samples are summed, weights are averaged, everything else
 * comes from the first one.
 */
final class BlendedInput extends ModelNode implements Bone {
    private final Bone blend;
    private final Bone other;
    /**
     * Scratch buffer sized from the first array passed in and reused by every later block.
     */
    private float[] buf;

    BlendedInput(Blender blend, Blender other) {
        this.blend = blend;
        this.other = other;
    }

    @Override public final void addListenerAt(Listener listener, String s) {}

    @Override public final boolean processBlock(Sink frame, float[] arr, Bone bone, int limit, boolean fast) {
        if (buf == null) { buf = new float[arr.length]; }
        // Each inner bone is given itself as the bone argument; the bone received here is not
        // passed on.
        blend.processBlock(frame, buf, blend, limit, fast);
        other.processBlock(frame, arr, other, limit, fast);
        for (int i = 0; i < buf.length; i++) {
            arr[i] += buf[i];
        }
        Parameter<Boolean> enabled = blend.getEnabled();
        // Both inner results are ignored: the result follows the first bone's enabled parameter,
        // and a missing parameter counts as enabled.
        return enabled == null ? true : enabled.get();
    }

    @Override public final float getHandleX(Viewport point, Bone r, int level) {
        final float v0 = blend.getHandleX(point, blend, level);
        final float v1 = other.getHandleX(point, other, level);
        // Midpoint of the two handles: 10 and 30 give 10 + 20 * 0.5 = 20.
        return v0 + (v1 - v0) * 0.5f;
    }

    @Override public final float getHandleY(Viewport point, Bone r, int level) {
        return blend.getHandleY(point, blend, level);
    }

    @Override public final Parameter<Boolean> getEnabled() { return blend.getEnabled(); }
    @Override public final Parameter<Float> getGain() { return blend.getGain(); }
    @Override public final Parameter<Float> getFrequency() { return blend.getFrequency(); }
    @Override public final Parameter<Float> getQ() { return blend.getQ(); }
    @Override public final String getLabel() { return blend.getLabel(); }
    @Override public final String getShortName() { return blend.getShortName(); }
    @Override public final void notifyChanged(Object value) { blend.notifyChanged(value); }
    @Override public final void onChildChanged(Bone attach, int boneIndex, Object id) { blend.onChildChanged(blend, boneIndex, id); }
    @Override public final Parameter<Integer> getType() { return blend.getType(); }
}
