/*
 * Builds a SourceSettings for one channel. Name and color are always added. Only when the route
 * table supports it for the device type does it add the analog, network, USB and SD source lists,
 * the input selector and the digital gain controls. Each list is a ChoiceControl over a float
 * parameter without context, with choices from InputSources.Choices at index 0 to 3. The extra
 * lists and gain controls are bound by key and hidden.
 */
package lorviDex.strip;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.options.LengthOption;
import lorviDex.control.ChoiceControl;
import lorviDex.values.ParamConstant;
import lorviDex.convert.Context;
import lorviDex.param.Parameter;
import lorviDex.routing14.ChannelRouting;
import lorviDex.source.InputSources;
import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.ControlGroup;

/**
 * Creation of input settings.<br>
 *
 */

public final class SourceSettingsFactory extends ControlBase<ControlGroup, ChannelRouting> {

    private final String keyPrefix;

    public SourceSettingsFactory(ChannelRouting channel, String keyPrefix) {
        super(channel);
        this.keyPrefix = keyPrefix;
    }

    public final ControlGroup create() {
        // first the name and color.
        SourceSettings bldr = new SourceSettings();
        // The name is a string parameter with an empty default, limited by LengthOption(16) and
        // wrapped in ParamConstant with keyPrefix.
        Parameter p = this.params.create(channel.pathPrefix.getNamePath(), "", new LengthOption(16));
        registry.register(p);
        bldr.setName(new ParamConstant<String>(p, keyPrefix));

        // Color is an int parameter starting at 0, with spec::colorName passed as its context.
        Parameter c = params.intParam(channel.pathPrefix.getBasePath() + "/color", 0, spec::colorName);
        bldr.setColor(c);
        this.registry.register(c);

        if(channel.routeTable.supports(channel.deviceType, 15)) {
            // list of ADC sources
            Parameter<Float> adcp = params.floatParam(channel.pathPrefix.getBasePath() + "/adc_src", 0.0f, (Context) null);
            // The ADC choice is not kept in a field like the other lists: it is handed to
            // setInput, with null as the second argument.
            ChoiceControl adcChoice = new ChoiceControl(adcp, new InputSources.Choices(device, channel.result, 0));
            registry.register(adcChoice);
            bldr.setInput((Parameter) adcChoice, null);

            Parameter<Float> sourceParam = this.params.floatParam(this.channel.pathPrefix.getBasePath() + "/avb_src", 0.0f, (Context) null);
            ChoiceControl choiceControl = new ChoiceControl(sourceParam, new InputSources.Choices(device, channel.result, 1));
            registry.register(choiceControl);
            bldr.networkInput = choiceControl;
            // The network list is bound hidden under NETWORK_SOURCE, and its group's menu item
            // gets category 14.
            bldr.bind(SourceSettings.NETWORK_SOURCE, (Parameter) choiceControl)
                    .setVisible(false).group().menuItem().category = 14;

            // list of USB sources
            sourceParam = this.params.floatParam(this.channel.pathPrefix.getBasePath() + "/usb_src", 0.0f, (Context) null);
            choiceControl = new ChoiceControl(sourceParam, new InputSources.Choices(device, channel.result, 2));
            registry.register(choiceControl);
            bldr.usbInput = choiceControl;
            bldr.bind(SourceSettings.USB_SOURCE, (Parameter) choiceControl)
                    .setVisible(false).group().menuItem().category = 14;

            // list of SD Card sources
            sourceParam = this.params.floatParam(this.channel.pathPrefix.getBasePath() + "/sd_src", 0.0f, (Context) null);
            choiceControl = new ChoiceControl(sourceParam, new InputSources.Choices(device, channel.result, 3));
            registry.register(choiceControl);
            bldr.sdInput = choiceControl;
            bldr.bind(SourceSettings.SD_SOURCE, (Parameter) choiceControl)
                    .setVisible(false).group().menuItem().category = 14;

            // input source selection
            sourceParam = this.params.floatParam(this.channel.pathPrefix.getBasePath() + "/inputsrc", 0.0f, (Context) null);
            // The selector values 0 to 3 follow the same order as the list indices above and the
            // links in SourceSettings.
            choiceControl = new ChoiceControl(sourceParam, new ChoiceParam("Source", new Choice[]{
                    new Choice("Analog In", 0, 0),
                    new Choice("AVB In", 1, 1),
                    new Choice("USB IN", 2, 2),
                    new Choice("SD IN", 3, 3)}));
            registry.register(choiceControl);
            bldr.setInputSelect(choiceControl);

            // whether the digital input gain is active
            Parameter<Boolean> digGainActive = this.params.create(this.channel.pathPrefix.getBasePath() + "/diggainactive", false);
            registry.register(digGainActive);
            bldr.bind(SourceSettings.HAS_TRIM, (Parameter) digGainActive)
                    .setVisible(false).setEditable(false);

            // digital gain
            p = this.params.floatParam(this.channel.pathPrefix.getBasePath() + "/digitalgain", 0.5f, spec.digitalGain);
            registry.register(p);
            bldr.bind(SourceSettings.DIGI_GAIN, p)
                    .setVisible(false).setEditable(false);
        }

        // Without support, the group carries only name and color, and its network, USB and SD
        // fields stay null.
        return bldr;
    }

}
