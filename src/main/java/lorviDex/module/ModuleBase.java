package lorviDex.module;

import lorviDex.controllers.ChannelController;
import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.observable.Observables;
import lorviDex.values.ParamConstant;

/**
 * Builds one view module of a strip: a control group made by {@link #createModel()}, keyed under
 * the module's parent key and filled by {@link #configure(ControlGroup)}.
 *
 * @param <T> the control group the module builds
 */
public abstract class ModuleBase<T extends ControlGroup> extends ControlBase<T, ChannelController> {
    /** The strip builder the module belongs to; {@link #data} is the same object. */
    protected final ChannelController controller, data;
    /** Key of the module's group in the strip's menu. */
    protected final String parentKey;

    public ModuleBase(ChannelController controller, String parentKey) {
        super(controller);
        this.controller = this.data = controller;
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

    /** Fills the group with the module's controls; the same as {@link #render}. */
    public void configure(T group) {
        this.render(group);
    }

    public void render(T group) {
    }

    /**
     * Gives the group the name of the strip at the index of its type, as the console shows it until
     * it reports a name of its own ("Ch 1"). The console's addresses of the strip's name and colour,
     * and what the count says of them, are not known to this build.
     */
    protected final void setModelParams(ControlGroup group, int index, int count) {
        final String name = this.controller.target.shortName + " " + (index + 1);
        group.setName(new ParamConstant<>(Observables.of(name), name));
    }
}
