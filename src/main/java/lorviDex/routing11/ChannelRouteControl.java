package lorviDex.routing11;

import lorviDex.channel6.MicSettings;
import lorviDex.device.DeviceContext;
import lorviDex.layout3.LayoutCalculator;
import lorviDex.param.Parameter;
import lorviDex.control.ControlRegistry;

public final class ChannelRouteControl extends MicSettings {

    /**
     * Gain and phantom use consecutive keys. With base 100 and indexOf(5) of 20, they are "120"
     * and "121". Gain starts at 0 with the preamp gain range.
     */
    public ChannelRouteControl(DeviceContext kernel, LayoutCalculator layout) {
        final ControlRegistry registry = kernel.getRegistry();

        final String gainKey = String.valueOf(layout.base + layout.indexOf(5));
        final Parameter<Float> inputGain = kernel.parameters.create(gainKey, 0F, kernel.routing.inputGain);
        registry.register(inputGain);
        setGain(inputGain);

        final String phantomKey = String.valueOf(layout.base + layout.indexOf(5) + 1);
        final Parameter<Boolean> phantomControl = kernel.parameters.create(phantomKey, false);
        registry.register(phantomControl);
        setPhantom(phantomControl);
    }

}
