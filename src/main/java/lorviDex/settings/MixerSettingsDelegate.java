/*
 * Forwards each method it implements, reads and writes alike, to one wrapped view, so a subclass
 * can replace chosen answers while state changes still land in the wrapped object. Most methods
 * are final; the fourteen left open are exactly the ones NullMixerSettings overrides with fixed
 * answers. The view's default methods are not overridden, so they reach the wrapped object through
 * the forwarded getters.
 */
package lorviDex.settings;

import lorviDex.context.ChannelContext;
import lorviDex.config.SettingsException;
import lorviDex.config.JsonObject;
import lorviDex.errors.DsonException;
import lorviDex.layout4.FaderLayout;
import lorviDex.param.Parameter;
import lorviDex.preset.Context;
import lorviDex.remote.ClientSettings;
import lorviDex.preset.FaderSettings;
import lorviDex.regain.ReGainSettings;

public class MixerSettingsDelegate implements MixerSettingsView {

    /**
     * Must be non-null: the constructor takes it as given, and every forwarded call dereferences
     * it.
     */
    public final MixerSettingsView delegate;

    /**
     * The wrapped view is shared, not copied, so changes made to it directly show up through this
     * wrapper too.
     */
    public MixerSettingsDelegate(MixerSettingsView delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Parameter<Boolean> getFfEnabled() {
        // Returns whatever instance the wrapped object returns; with MixerSettings underneath that
        // is its own field, so a value set through it changes that object.
        return delegate.getFfEnabled();
    }

    @Override
    public final Parameter<Boolean> getMeterEnabled() {
        return delegate.getMeterEnabled();
    }

    @Override
    public final ReGainSettings getReGain() {
        return delegate.getReGain();
    }

    @Override
    public final FaderSettings getKnobSettings() {
        return delegate.getKnobSettings();
    }

    @Override
    public final FaderSettings getMixerSliderSettings() {
        return delegate.getMixerSliderSettings();
    }

    @Override
    public final FaderLayout getChannelStrip() {
        // With MixerSettings underneath this is its live channelStrip, so edits to the items
        // change it.
        return delegate.getChannelStrip();
    }

    @Override
    public final ClientSettings getAppLink() {
        return delegate.getAppLink();
    }

    /**
     * Left overridable; NullMixerSettings returns a fresh default object here instead.
     */
    @Override
    public ChannelSpill getChSpill() {
        return delegate.getChSpill();
    }

    @Override
    public boolean getShowMeterbridge() {
        return delegate.getShowMeterbridge();
    }

    @Override
    public final boolean getShowFdrMeterbridge() {
        return delegate.getShowFdrMeterbridge();
    }

    @Override
    public final FaderMetering getFaderMetering() {
        return delegate.getFaderMetering();
    }

    @Override
    public final int getChBtnColor(final ChannelContext channelContext) {
        // Restricted-context handling happens in the wrapped object, which receives the same
        // channelContext.
        return delegate.getChBtnColor(channelContext);
    }

    @Override
    public final int getChBtnLabelColor(final ChannelContext channelContext) {
        return delegate.getChBtnLabelColor(channelContext);
    }

    @Override
    public final int getChFaderType(final ChannelContext channelContext) {
        return delegate.getChFaderType(channelContext);
    }

    /**
     * Not final, unlike the other context-taking getters, so a subclass can ignore the context.
     */
    @Override
    public int getDoubleTapFaderAction(final ChannelContext channelContext) {
        return delegate.getDoubleTapFaderAction(channelContext);
    }

    @Override
    public final int getChsSendsClick() {
        return delegate.getChsSendsClick();
    }

    @Override
    public final boolean isChsSendsReadonly() {
        return delegate.isChsSendsReadonly();
    }

    @Override
    public final boolean isShowGrDynMeter() {
        return delegate.isShowGrDynMeter();
    }

    @Override
    public final boolean isShowGrGateMeter() {
        return delegate.isShowGrGateMeter();
    }

    @Override
    public boolean isShowGroupAssignments() {
        return delegate.isShowGroupAssignments();
    }

    @Override
    public boolean isShowDynamicsTimeline() {
        return delegate.isShowDynamicsTimeline();
    }

    @Override
    public final boolean isFlashingSendsOnFader() {
        return delegate.isFlashingSendsOnFader();
    }

    @Override
    public final boolean isSofBg() {
        return delegate.isSofBg();
    }

    @Override
    public boolean isSofFaderSlot() {
        return delegate.isSofFaderSlot();
    }

    @Override
    public boolean isSofFaderKnob() {
        return delegate.isSofFaderKnob();
    }

    @Override
    public boolean isChColorFaderSlot() {
        return delegate.isChColorFaderSlot();
    }

    @Override
    public boolean isChColorFaderKnob() {
        return delegate.isChColorFaderKnob();
    }

    @Override
    public final boolean isHighlightSelectedChannel() {
        return delegate.isHighlightSelectedChannel();
    }

    @Override
    public final boolean isShowSoFMixList() {
        return delegate.isShowSoFMixList();
    }

    @Override
    public final int getLockOrientation() {
        return delegate.getLockOrientation();
    }

    @Override
    public final String getThemeName() {
        return delegate.getThemeName();
    }

    @Override
    public int getUsbMidi() {
        return delegate.getUsbMidi();
    }

    @Override
    public final boolean isAutosaveLayer() {
        // The answer comes from the wrapped object, including its saved-layer flag.
        return delegate.isAutosaveLayer();
    }

    /**
     * Marks the wrapped object; with a MixerSettings underneath, isAutosaveLayer then reads false
     * through this and every other wrapper of it.
     */
    @Override
    public final void markLayerSaved() {
        delegate.markLayerSaved();
    }

    @Override
    public final boolean isTwoFingerDoubleTap() {
        return delegate.isTwoFingerDoubleTap();
    }

    @Override
    public boolean isFxTapPopup() {
        return delegate.isFxTapPopup();
    }

    @Override
    public final boolean isSoFmixMute(final ChannelContext channelContext) {
        return delegate.isSoFmixMute(channelContext);
    }

    @Override
    public boolean isOnAsMute() {
        return delegate.isOnAsMute();
    }

    @Override
    public boolean isMuteForSends() {
        return delegate.isMuteForSends();
    }

    @Override
    public final boolean isShowPeqInfoDialog() {
        return delegate.isShowPeqInfoDialog();
    }

    @Override
    public final boolean isDidRunSetupWizard() {
        return delegate.isDidRunSetupWizard();
    }

    @Override
    public final void setDidRunSetupWizard(boolean didRunSetupWizard) {
        // Setters write through to the wrapped object rather than storing anything here.
        delegate.setDidRunSetupWizard(didRunSetupWizard);
    }

    @Override
    public final boolean isUseLayersForChannelSwitching() {
        return delegate.isUseLayersForChannelSwitching();
    }

    @Override
    public boolean isUseLayersForMeterBridge() {
        return delegate.isUseLayersForMeterBridge();
    }

    @Override
    public final int getDefaultChannelsPerLayer() {
        // getChannelCount, a view default, resolves through this method to the wrapped value.
        return delegate.getDefaultChannelsPerLayer();
    }

    @Override
    public final void setDefaultChannelsPerLayer(int defaultChannelsPerLayer) {
        delegate.setDefaultChannelsPerLayer(defaultChannelsPerLayer);
    }

    @Override
    public final int getPanStyle() {
        return delegate.getPanStyle();
    }

    @Override
    public final ProcessingSize getProcessingSize() {
        return delegate.getProcessingSize();
    }

    @Override
    public final void applyPreset(final Context presetContext) {
        // The preset lands on the wrapped object, so subclass overrides still mask some of its
        // results afterwards; after a preset sets fxTapPopup, NullMixerSettings still reports
        // false.
        delegate.applyPreset(presetContext);
    }

    @Override
    public final JsonObject toDocument() {
        // Serializes the wrapped object, so values replaced by a subclass never reach the
        // document.
        return delegate.toDocument();
    }

    @Override
    public final void load(final JsonObject document, boolean lockState) throws DsonException, SettingsException {
        // Loads into the wrapped object and passes lockState on unchanged; both exception types
        // propagate.
        delegate.load(document, lockState);
    }

}
