package lorviDex.clip;

import lorviDex.audio.Sink;
import lorviDex.band.BandController;
import lorviDex.band.BandDelegate;
import lorviDex.band.BandGroup;
import lorviDex.band.Bone;
import lorviDex.band.FilterNode;
import lorviDex.band.Viewport;
import lorviDex.choice.ChoiceOption;
import lorviDex.convert.Context;
import lorviDex.dynamics2.ParamIds;
import lorviDex.dynamics2.Sidechain;
import lorviDex.filter.BoneList;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;
import lorviDex.signal.SignalSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The side chain of a dynamics section: the choice of the source its signal comes from, the tap
 * point, and the filter bones the signal passes through. Subclasses list the sources their console
 * offers; the curve of the filter bones is drawn with the answers of the owner.
 */
public abstract class Clip extends ModelNode implements Sidechain, BandController, BandDelegate.Owner {
    /** The owner of the filter bones; it answers the drawing constants of their curve. */
    protected final BandController owner;
    private final BandDelegate curve = new BandDelegate(this, this);
    private Parameter<Integer> index;
    private Parameter<Integer> sourceChoice;
    private Parameter<Boolean> enabled;
    private BoneList bones = new BoneList();
    private BandGroup filters;

    protected Clip(BandController owner) {
        super(ParamIds.ADyn.SIDECHAIN);
        this.owner = owner;
    }

    /** The sources the side chain can take its signal from, as the source choice offers them. */
    public abstract ChoiceOption<?>[] getSourceOptions();

    /** The value that switches the side chain's model, if it has one. */
    public Parameter<Integer> getModeParameter() {
        return null;
    }

    /** The value that selects the source (an index into {@link #getSourceOptions}). */
    public void setIndex(Parameter<Integer> index) {
        this.index = index;
        if (index != null) {
            this.setSource(index);
        }
    }

    public Parameter<Integer> getIndex() {
        return this.index;
    }

    /** The same as {@link #setIndex}. */
    public final void setSourceControl(Parameter<Integer> control) {
        this.setIndex(control);
    }

    /** The same as {@link #setIndex}: the choice that selects the source. */
    public final void add(Parameter<Integer> control) {
        this.setIndex(control);
    }

    /** Appends one filter bone to the side chain. */
    public final void add(Bone bone) {
        final BoneList list = new BoneList();
        list.addAll(this.bones);
        list.add(bone);
        this.setBones(list);
    }

    /** The tap point the source signal is taken at. */
    public final void setSourceChoice(Parameter<Integer> tap) {
        this.sourceChoice = tap;
        if (tap != null) {
            this.setTap(tap);
        }
    }

    public final Parameter<Integer> getSourceChoice() {
        return this.sourceChoice;
    }

    /** How the source value is shown; by default as the source value itself says. */
    public Context getConverter() {
        return this.index == null ? null : this.index.getContext();
    }

    /** The filter bones of the side chain; they replace the earlier ones. */
    public final void setBones(BoneList bones) {
        this.bones = bones;
        final List<FilterNode> bands = new ArrayList<>();
        for (Bone bone : bones) {
            if (bone instanceof FilterNode) {
                bands.add((FilterNode) bone);
            }
        }
        final BandGroup group = new BandGroup(this);
        group.setBands(bands.toArray(new FilterNode[0]));
        if (this.filters != null) {
            this.removeChild(this.filters.getLocalName(), false);
        }
        this.filters = group;
        this.setFilters(group);
    }

    /** The same as {@link #setBones}. */
    public final void setFilterChain(BoneList bones) {
        this.setBones(bones);
    }

    public final BoneList getBoneList() {
        return this.bones;
    }

    public final void setEnabled(Parameter<Boolean> enabled) {
        this.enabled = enabled;
        this.bind(ParamIds.ENABLED, enabled);
    }

    // Sidechain

    @Override
    public final Parameter<Integer> getSource() {
        return this.index;
    }

    @Override
    public final Parameter<Integer> getTap() {
        return this.sourceChoice;
    }

    /** The source options; their values are the sources of the console's signal flow. */
    @SuppressWarnings("unchecked")
    @Override
    public final ChoiceOption<SignalSource>[] getBindings() {
        return (ChoiceOption<SignalSource>[]) this.getSourceOptions();
    }

    @Override
    public final BandGroup getFilters() {
        if (this.filters == null) {
            this.setBones(new BoneList());
        }
        return this.filters;
    }

    // BandDelegate.Owner

    @Override
    public final Bone[] getBands() {
        return this.bones.toBones();
    }

    @Override
    public final Parameter<Boolean> getEnabled() {
        return this.enabled;
    }

    // BandController: the curve of the filter bones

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
        return this.owner == null ? q : this.owner.getWidth(type, bone, index, q);
    }

    @Override
    public float getOffset(int type) {
        return this.owner == null ? 0f : this.owner.getOffset(type);
    }

    @Override
    public int getFilterType(Bone bone, int index) {
        return this.owner == null ? BandController.super.getFilterType(bone, index) : this.owner.getFilterType(bone, index);
    }
}
