package lorviDex.band;

import lorviDex.menu.ModelNode;

/**
 * What a section control is set up with: the node of the section and the curve elements it
 * answers for, in order.
 */
public class Template {
    private ModelNode root;
    private Bone[] bones = new Bone[0];

    public final void setRoot(ModelNode root) {
        this.root = root;
    }

    public final ModelNode getRoot() {
        return this.root;
    }

    public final void setBones(Bone[] bones) {
        this.bones = bones;
    }

    public final Bone[] getBones() {
        return this.bones;
    }
}
