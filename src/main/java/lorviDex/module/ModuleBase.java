package lorviDex.module;

import lorviDex.controllers.ChannelController;
import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.ControlGroup;

/**
 * Builds one view module of a strip: a control group made by {@link #createModel()}, keyed under
 * the module's parent key and filled by {@link #configure(ControlGroup)}.
 *
 * @param <T> the control group the module builds
 */
public abstract class ModuleBase<T extends ControlGroup> extends ControlBase<T, ChannelController> {
    /** The strip builder the module belongs to. */
    protected final ChannelController controller;
    /** Key of the module's group in the strip's menu. */
    protected final String parentKey;

    public ModuleBase(ChannelController controller, String parentKey) {
        super(controller);
        this.controller = controller;
        this.parentKey = parentKey;
    }

    @Override
    public T build() {
        final T group = this.createModel();
        group.asItem().key = this.parentKey;
        this.configure(group);
        return group;
    }

    /** A new, empty group for this module. */
    @SuppressWarnings("unchecked")
    public T createModel() {
        return (T) new ControlGroup();
    }

    /** Fills the group with the module's controls. */
    public void configure(T group) {
    }
}
