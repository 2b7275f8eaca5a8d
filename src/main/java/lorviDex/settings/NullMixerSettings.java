/*
 * Wraps a view and pins fourteen answers to off, zero or a fresh default, while forwarding the
 * rest, every write included, to the wrapped view.
 */
package lorviDex.settings;

import lorviDex.context.ChannelContext;

public final class NullMixerSettings extends MixerSettingsDelegate {

    public NullMixerSettings(MixerSettingsView mixerSettingsView) {
        super(mixerSettingsView);
    }

    @Override
    public final int getUsbMidi() {
        // The value stored in the wrapped object is untouched; only this view reports 0.
        return 0;
    }

    @Override
    public final boolean getShowMeterbridge() {
        return false;
    }

    @Override
    public final ChannelSpill getChSpill() {
        // A fresh object on every call, so enabled is false, changes made to it are dropped, and
        // two calls never return the same instance.
        return new ChannelSpill();
    }

    @Override
    public final boolean isFxTapPopup() {
        return false;
    }

    @Override
    public final boolean isShowGroupAssignments() {
        return false;
    }

    @Override
    public final int getDoubleTapFaderAction(ChannelContext channelContext) {
        // Ignores both the context and the stored action, unlike the wrapped view's restricted
        // check.
        return 0;
    }

    @Override
    public final boolean isShowDynamicsTimeline() {
        return false;
    }

    @Override
    public final boolean isOnAsMute() {
        return false;
    }

    @Override
    public final boolean isMuteForSends() {
        return false;
    }

    @Override
    public final boolean isSofFaderSlot() {
        return false;
    }

    @Override
    public final boolean isSofFaderKnob() {
        return false;
    }

    @Override
    public final boolean isChColorFaderSlot() {
        return false;
    }

    @Override
    public final boolean isChColorFaderKnob() {
        return false;
    }

    @Override
    public final boolean isUseLayersForMeterBridge() {
        return false;
    }
}
