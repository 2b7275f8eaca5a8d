/*
 * Read-and-write surface of the per-mixer settings, layered on Settings, implemented by
 * MixerSettings and wrapped by MixerSettingsDelegate. Getters that take a ChannelContext may
 * answer differently per channel, and two default methods alias other getters.
 */
package lorviDex.settings;

import lorviDex.context.ChannelContext;
import lorviDex.config.Settings;
import lorviDex.layout4.FaderLayout;
import lorviDex.param.Parameter;
import lorviDex.preset.Context;
import lorviDex.preset.FaderSettings;
import lorviDex.regain.ReGainSettings;

public interface MixerSettingsView extends Settings {

    /**
     * Both switches are returned as Parameter objects, so callers read and set them through the
     * object rather than getting a plain boolean.
     */
    Parameter<Boolean> getFfEnabled();

    Parameter<Boolean> getMeterEnabled();

    ReGainSettings getReGain();

    FaderSettings getKnobSettings();

    FaderSettings getMixerSliderSettings();

    /**
     * Callers receive a mutable layout; its item list can be changed in place.
     */
    FaderLayout getChannelStrip();

    /** The channel-strip layout a strip panel starts with; the same as {@link #getChannelStrip()}. */
    default FaderLayout getDefaultSetting() {
        return getChannelStrip();
    }

    /** The App-Link settings. */
    lorviDex.remote.ClientSettings getAppLink();

    ChannelSpill getChSpill();

    boolean getShowMeterbridge();

    boolean getShowFdrMeterbridge();

    FaderMetering getFaderMetering();

    /**
     * The context-taking getters let MixerSettings return fixed values for a restricted context,
     * so the answer can differ between channels.
     */
    @MixerSettings.ChannelColorRef
    int getChBtnColor(ChannelContext channelContext);

    @MixerSettings.ChannelColorRef
    int getChBtnLabelColor(ChannelContext channelContext);

    @MixerSettings.FaderTypeRef
    int getChFaderType(ChannelContext channelContext);

    @MixerSettings.DoubleTapRef
    int getDoubleTapFaderAction(ChannelContext channelContext);

    int getChsSendsClick();

    boolean isChsSendsReadonly();

    boolean isShowGrDynMeter();

    boolean isShowGrGateMeter();

    boolean isShowGroupAssignments();

    boolean isShowDynamicsTimeline();

    boolean isFlashingSendsOnFader();

    boolean isSofBg();

    boolean isSofFaderSlot();

    boolean isSofFaderKnob();

    boolean isChColorFaderSlot();

    boolean isChColorFaderKnob();

    boolean isHighlightSelectedChannel();

    boolean isShowSoFMixList();

    int getLockOrientation();

    String getThemeName();

    int getUsbMidi();

    /**
     * Paired with markLayerSaved: in MixerSettings, once that is called this reads false even if
     * the setting is on.
     */
    boolean isAutosaveLayer();

    void markLayerSaved();

    boolean isTwoFingerDoubleTap();

    boolean isFxTapPopup();

    boolean isSoFmixMute(ChannelContext channelContext);

    boolean isOnAsMute();

    boolean isMuteForSends();

    boolean isShowPeqInfoDialog();

    boolean isDidRunSetupWizard();

    void setDidRunSetupWizard(boolean didRunSetupWizard);

    boolean isUseLayersForChannelSwitching();

    boolean isUseLayersForMeterBridge();

    int getDefaultChannelsPerLayer();

    void setDefaultChannelsPerLayer(int defaultChannelsPerLayer);

    /** The same as {@link #getDefaultChannelsPerLayer}. */
    default int getChannelCount() {
        return getDefaultChannelsPerLayer();
    }

    int getPanStyle();

    ProcessingSize getProcessingSize();

    /**
     * Merges a preset into the settings instead of replacing them; in MixerSettings only
     * non-default preset values take effect.
     */
    void applyPreset(Context presetContext);

}
