package lorviDex.binding;

import lorviDex.button.ToggleButton;
import lorviDex.channel6.DataSource;
import lorviDex.channel6.MicSettings;
import lorviDex.dialogs.Widget;
import lorviDex.knob.KnobWidget;
import lorviDex.screen.ScreenManager;

/**
 * The preamp of one mic input, opened from a channel module: a popup with the input's gain and
 * phantom power, bound to the input's values while it is open.
 */
public final class ModuleRowBinding extends Widget {
    public final MicSettings input;
    public final DataSource<?> source;
    /** The type of channel the input feeds, as the module renderer maps it from the source type. */
    public final int channelType;
    private final KnobWidget gain;
    private final ToggleButton phantom;

    public ModuleRowBinding(ScreenManager screen, MicSettings input, DataSource<?> source, int channelType) {
        super(screen);
        this.input = input;
        this.source = source;
        this.channelType = channelType;
        this.gain = new KnobWidget(screen);
        this.phantom = new ToggleButton(screen, "+48V");
        setTitle("Preamp");
        addView(this.gain);
        addView(this.phantom);
        setOnClose(confirmed -> {
            this.gain.unbind();
            this.phantom.unbind();
        });
    }

    /** Binds the controls to the input and shows the popup. */
    public void bind() {
        this.gain.bindLabeled(this.input.gain, "Gain");
        // Inputs without phantom power have no phantom value.
        this.phantom.bind(this.input.phantom);
        this.phantom.setEnabled(this.input.phantom != null);
        show();
    }
}
