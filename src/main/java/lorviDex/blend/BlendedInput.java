package lorviDex.blend;

import lorviDex.band.Bone;
import lorviDex.band.Point;
import lorviDex.menu.Listener;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;
import lorviDex.render.Frame;

/**
 * Combines two blenders: samples are summed, weights are averaged, everything else
 * comes from the first one.
 */
final class BlendedInput extends ModelNode implements Bone {
    private final Bone blend;
    private final Bone other;
    private float[] buf;

    BlendedInput(Blender blend, Blender other) {
        this.blend = blend;
        this.other = other;
    }

    @Override public final void register(Listener listener, String s) {}

    @Override public final boolean sample(Frame frame, float[] arr, Bone bone, int limit, boolean fast) {
        // The scratch buffer is created on the first call, sized to that call's array, and reused
        // on every later call.
        if (buf == null) { buf = new float[arr.length]; }
        // The first blender samples into the scratch buffer and the second into the caller's
        // array; the loop then adds the two, so the caller's array ends up holding the sum.
        blend.sample(frame, buf, blend, limit, fast);
        other.sample(frame, arr, other, limit, fast);
        for (int i = 0; i < buf.length; i++) {
            arr[i] += buf[i];
        }
        Parameter<Boolean> enabled = blend.getEnabled();
        // A missing enabled parameter counts as enabled.
        return enabled == null ? true : (Boolean) enabled.get();
    }

    @Override public final float weightAt(Point point, Bone r, int level) {
        final float v0 = blend.weightAt(point, blend, level);
        final float v1 = other.weightAt(point, other, level);
        // This is the midpoint of the two weights: 0.2 and 0.6 give 0.4.
        return v0 + (v1 - v0) * 0.5f;
    }

    @Override public final float blendLevel(Point point, Bone r, int level) {
        return blend.blendLevel(point, blend, level);
    }

    @Override public final Parameter<Boolean> getEnabled() { return blend.getEnabled(); }
    @Override public final Parameter<Float> getLevel() { return blend.getLevel(); }
    @Override public final Parameter<Float> getMin() { return blend.getMin(); }
    @Override public final Parameter<Float> getMax() { return blend.getMax(); }
    @Override public final String getLabel() { return blend.getLabel(); }
    @Override public final String getUnit() { return blend.getUnit(); }
    @Override public final void setValue(Object value) { blend.setValue(value); }
    /**
     * The attach argument is ignored; the first blender is always passed as its own target.
     */
    @Override public final void setBoneValue(Bone attach, int boneIndex, Object id) { blend.setBoneValue(blend, boneIndex, id); }
    @Override public final Parameter<Integer> getIndex() { return blend.getIndex(); }
}
