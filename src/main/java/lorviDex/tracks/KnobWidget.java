/*
 * Defines the knob control. Its view comes from the overridable createHandler, so subclasses can
 * swap the handler while keeping the knob's fixed preset size. The default handler wraps a
 * KnobView in a ScopedDataTask.
 */
package lorviDex.tracks;

import lorviDex.binding5.ConditionalView;
import lorviDex.binding6.ScopedDataTask;
import lorviDex.geometry.Coordinate;
import lorviDex.controls.Control;
import lorviDex.knobs.KnobView;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;

public class KnobWidget extends ControlWidgetBase<Control> {

    {
        label = "[label]";
    }

    public KnobWidget() {
    }

    @Override
    public String getType() {
        return "knb";
    }

    @Override
    public String getDisplayName() {
        return "Knob";
    }

    @Override
    public final Coordinate[] getPresetSizes() {
        return new Coordinate[] { new Coordinate(Dimens.knobW, Dimens.knobH) };
    }

    /**
     * createView calls this hook; SliderWidget overrides it to return its own task.
     */
    protected ScopedDataTask<?> createHandler(ScreenManager apc) {
        return new ScopedDataTask<KnobView>(apc, this, new KnobView(apc));
    }

    @Override
    public ConditionalView<?> createView(ScreenManager apc, boolean highlight) {
        return createHandler(apc);
    }
}
