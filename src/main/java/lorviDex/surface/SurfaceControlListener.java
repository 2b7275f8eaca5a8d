package lorviDex.surface;

import lorviDex.param.BaseParam;

/**
 * Hears the actions that are bound to a surface control or taken off it.
 */
public interface SurfaceControlListener {
    void onBindingAdded(SurfaceControl control, BaseParam action);

    void onBindingRemoved(SurfaceControl control, BaseParam action);
}
