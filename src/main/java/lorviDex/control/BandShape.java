package lorviDex.control;

import lorviDex.audio.Sink;
import lorviDex.band.BandController;
import lorviDex.band.BandDelegate;
import lorviDex.band.Bone;
import lorviDex.band.FilterNode;
import lorviDex.band.ParamProvider;
import lorviDex.band.Viewport;
import lorviDex.itemtree.MenuItem;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * An EQ of a strip, parametric or graphic: its on switch and its bands, and the answers its curve
 * asks of the owner of the bands.
 */
public abstract class BandShape extends ModelNode implements BandController, BandDelegate.Owner {
    /** Kinds of EQ, as {@link #getType} gives them. */
    public static final int PARAMETRIC = 1;
    public static final int GRAPHIC = 2;

    protected int type;
    protected Parameter<Boolean> enabled;
    private final BandDelegate curve = new BandDelegate(this, this);
    private Object userObject;

    protected BandShape() {
        super("eq");
    }

    /** The kind of EQ; 0 where the console does not say. */
    public int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final MenuItem getMenuItem() {
        return this.asItem();
    }

    /** The name of the EQ as its menu item shows it. */
    public String getDisplayText() {
        return this.asItem().getDisplayLabel();
    }

    public void setEnabled(Parameter<Boolean> enabled) {
        this.enabled = enabled;
        this.bind(Bone.ENABLED.key, enabled);
    }

    public final void setOn(Parameter<Boolean> on) {
        this.setEnabled(on);
    }

    @Override
    public Parameter<Boolean> getEnabled() {
        return this.enabled;
    }

    public final Parameter<Boolean> getOn() {
        return this.enabled;
    }

    /** The bands; an EQ without band nodes has none. */
    @Override
    public FilterNode[] getBands() {
        return new FilterNode[0];
    }

    /** The bands as curve elements. */
    public Bone[] getBandArray() {
        return this.getBands();
    }

    /** The values automation can record, band after band. */
    public List<Parameter<Float>> collectAutomation() {
        final List<Parameter<Float>> list = new ArrayList<>();
        if (this.getBands() == null) {
            return list;
        }
        for (FilterNode band : this.getBands()) {
            if (band.getGain() != null) {
                list.add(band.getGain());
            }
        }
        return list;
    }

    /** The gains of the bands, in band order. */
    @SuppressWarnings("rawtypes")
    public List<Parameter> getParams() {
        final List<Parameter> list = new ArrayList<>();
        if (this.getBands() == null) {
            return list;
        }
        for (FilterNode band : this.getBands()) {
            list.add(band.getGain());
        }
        return list;
    }

    /** Whether the EQ can sit at a tap point (insert position) of the strip. */
    public boolean supportsTap(int tap) {
        return false;
    }

    /** The strip moved the EQ to another tap point. */
    public void onTapChanged(int tap) {
    }

    /** An object the console family attaches to the EQ. */
    public final void setUserObject(Object userObject) {
        this.userObject = userObject;
    }

    public final Object getUserObject() {
        return this.userObject;
    }

    // The curve of the bands.

    @Override
    public boolean processBlock(Sink sink, float[] out, Bone bone, int index, boolean selected) {
        return this.curve.processBlock(sink, out, bone, index, selected);
    }

    @Override
    public float getHandleX(Viewport viewport, Bone bone, int index) {
        return this.curve.getHandleX(viewport, bone, index);
    }

    @Override
    public float getHandleY(Viewport viewport, Bone bone, int index) {
        return this.curve.getHandleY(viewport, bone, index);
    }

    @Override
    public void onChildChanged(Bone bone, int index, Object source) {
        this.curve.onChildChanged(bone, index, source);
    }

    @Override
    public void notifyChanged(Object source) {
        this.curve.notifyChanged(source);
    }

    @Override
    public float getWidth(int type, Bone bone, int index, float q) {
        return ParamProvider.DEFAULT.getWidth(type, bone, index, q);
    }

    @Override
    public float getOffset(int type) {
        return ParamProvider.DEFAULT.getOffset(type);
    }

    @Override
    public int getFilterType(Bone bone, int index) {
        return ParamProvider.DEFAULT.getFilterType(bone, index);
    }
}
