/*
 * A mute group node that exposes a mute flag and an editable label, both bound under shared
 * parameter ids.
 */
package lorviDex.mutegroup;

import lorviDex.dynamics2.ParamIds;
import lorviDex.menu.ModelNode;
import lorviDex.observable.EditableParam;
import lorviDex.values.ParamConstant;
import lorviDex.param.Parameter;
import lorviDex.meta.Nested;

public class MuteGroup extends ModelNode {
    /**
     * Leaves mute and label null for subclasses to set.
     */
    protected MuteGroup() {}

    public MuteGroup(Parameter<Boolean> mute, Parameter<String> label, int id) {
        this.mute = mute;
        // Id 0 gives a default label of MuteGrp 1. The raw label, not this wrapper, is what gets
        // bound below.
        this.label = new ParamConstant<>(label, "MuteGrp " + (id + 1));
        bind(ParamIds.MUTE, mute);
        bind(ParamIds.Naming.LABEL, label);
    }

    @Nested public Parameter<Boolean> mute;
    @Nested public EditableParam<String> label;
    public boolean enabled = false;
}
