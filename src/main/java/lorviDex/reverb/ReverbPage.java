/*
 * Base for reverb pages. It declares public dry, wet, room size, damping, density and spread
 * fields, plus protected fields for four echoes, eight decays and two levels, none of which this
 * class assigns, so subclasses must set them. groupParams arranges the protected ones into
 * "Echoes", "Decay" and "Level" groups, and the category is fixed to "Reverb".
 */
package lorviDex.reverb;

import lorviDex.fx2.FxBlock;
import lorviDex.model.Group;
import lorviDex.dynamics5.EffectPage;
import lorviDex.param.Parameter;
import java.util.ArrayList;
import java.util.List;

public abstract class ReverbPage extends EffectPage<FxBlock> {
    public Parameter<Float> dryLevel;
    public Parameter<Float> wetLevel;
    public Parameter<Float> roomSize;
    public Parameter<Float> damping;
    public Parameter<Float> density;
    public Parameter<Float> spread;

    protected Parameter<Float> echo1;
    protected Parameter<Float> echo2;
    protected Parameter<Float> echo3;
    protected Parameter<Float> echo4;

    protected Parameter<Float> decay1;
    protected Parameter<Float> decay2;
    protected Parameter<Float> decay3;
    protected Parameter<Float> decay4;
    protected Parameter<Float> decay5;
    protected Parameter<Float> decay6;
    protected Parameter<Float> decay7;
    protected Parameter<Float> decay8;

    protected Parameter<Float> level1;
    protected Parameter<Float> level2;

    public ReverbPage(FxBlock block) {
        super(block);
    }

    /**
     * Builds a new list on each call from the fields' current values, so a field still null at
     * that point is passed to Group.add as null. The six public fields are left out of every
     * group.
     */
    public List<Group<Parameter<Float>>> groupParams() {
        List<Group<Parameter<Float>>> groups = new ArrayList<>();
        groups.add(new Group<Parameter<Float>>("Echoes").add(echo1).add(echo2).add(echo3).add(echo4));
        groups.add(new Group<Parameter<Float>>("Decay").add(decay1).add(decay2).add(decay3).add(decay4).add(decay5).add(decay6).add(decay7).add(decay8));
        groups.add(new Group<Parameter<Float>>("Level").add(level1).add(level2));
        return groups;
    }

    @Override
    public final String getCategory() {
        return "Reverb";
    }
}
