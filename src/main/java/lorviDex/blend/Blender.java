package lorviDex.blend;

import lorviDex.band.Bone;

/**
 * An element of a curve that samples its response into a block (see
 * {@link Bone#processBlock}) and so can be combined with another one by {@link BlendedInput}.
 */
interface Blender extends Bone {
}
