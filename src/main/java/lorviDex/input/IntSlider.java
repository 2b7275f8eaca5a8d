package lorviDex.input;

import lorviDex.binding.Routing;
import lorviDex.convert.Context;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.sliders.SliderWidget;

/**
 * A slider for a whole-number setting within a range set with {@link #setRange}; the bound value
 * is moved and shown in the terms of that range.
 */
public class IntSlider extends SliderWidget {
    /** What the slider sets, as a caption for the value. */
    public final String title;
    private Context range;

    public IntSlider(ScreenManager context, String title) {
        super(context);
        this.title = title;
    }

    /** The range the slider covers; takes effect with the next bind. */
    public void setRange(Context range) {
        this.range = range;
    }

    @Override
    public void bind(Parameter<Float> parameter) {
        super.bind(parameter == null || range == null ? parameter : new Routing.RoutingEntry<>(parameter, range));
    }
}
