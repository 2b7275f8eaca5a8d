package lorviDex.dynamics2;

import lorviDex.bus.Bus;
import lorviDex.channelstrip.SendChannel;
import lorviDex.control.BandControl;
import lorviDex.device.DevicePort;
import lorviDex.param.Parameter;

/**
 * The processing section of a channel strip effect: on switch, trim, mute and side chain send of
 * the strip, the state it draws from, the control of its current model, and which of its channels
 * is the one shown.
 */
public abstract class ProcessorSection extends DevicePort {
    /** The state the section reads its values from. */
    protected final Bus state;
    /** The control of the model in use. */
    protected BandControl activeControl;
    /** The section's own bus for the values it derives. */
    protected Bus localBus;
    private Parameter<Boolean> on;
    private Parameter<Float> trim;
    private Parameter<Boolean> mute;
    private SendChannel sendChannel;
    private int enabledIndex;

    protected ProcessorSection(Bus state) {
        this.state = state;
    }

    public final Bus getState() {
        return this.state;
    }

    public final BandControl getActiveControl() {
        return this.activeControl;
    }

    public final void setOn(Parameter<Boolean> on) {
        this.on = on;
        this.bind(ParamIds.ON, on);
    }

    public final Parameter<Boolean> getOn() {
        return this.on;
    }

    public final void setTrim(Parameter<Float> trim) {
        this.trim = trim;
        this.bind(ParamIds.Preamp.trim, trim);
    }

    public final Parameter<Float> getTrim() {
        return this.trim;
    }

    public final void setMute(Parameter<Boolean> mute) {
        this.mute = mute;
        this.bind(ParamIds.MUTE, mute);
    }

    public final Parameter<Boolean> getMute() {
        return this.mute;
    }

    /** Sets the side chain send; it is kept below the section under "key". */
    public final void setSendChannel(SendChannel sendChannel) {
        this.sendChannel = sendChannel;
        sendChannel.asItem().key = "key";
        this.addChild(sendChannel, false);
    }

    public final SendChannel getSendChannel() {
        return this.sendChannel;
    }

    /** How many channels the section processes. */
    public int channelCount() {
        return 1;
    }

    /** Whether a channel is the one shown. */
    public boolean isEnabledAt(int index) {
        return index == this.enabledIndex;
    }

    /** Shows a channel. */
    public void setEnabledAt(int index) {
        this.enabledIndex = index;
    }
}
