package lorviDex.modules;

import lorviDex.dynamics2.ParamIds;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;

/**
 * A part of a strip that switches between processing nodes by a mode (compressor types, gate or
 * ducker). Its mode parameter is bound to it once the strip is built.
 */
public interface Module {
    Parameter<Integer> getModeParameter();

    /** Takes the mode parameter; a module that is a model node shows it as its mode item. */
    default void bindParameter(Parameter<Integer> binding) {
        if (this instanceof ModelNode) {
            ((ModelNode) this).bind(ParamIds.MODE, binding);
        }
    }
}
