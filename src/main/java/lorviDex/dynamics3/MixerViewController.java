/*
 * Renders the settings view for a MixerController: render passes the parent control group, the
 * controller's index and the constant 3 to setModelParams.
 */
package lorviDex.dynamics3;

import lorviDex.controllers.ChannelController;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.mixer12.MixerController;
import lorviDex.module.ModuleBase;

public final class MixerViewController extends ModuleBase<ControlGroup>
{
    public MixerViewController (MixerController controller, String parentKey)
    {
        super(controller, parentKey);
    }

    @Override
    public final void render (ControlGroup parent)
    {
        setModelParams(parent, controller.index, 3);
    }
}
