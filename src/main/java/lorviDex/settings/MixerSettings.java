package lorviDex.settings;

import lorviDex.remote.ClientSettings;
import lorviDex.context.ChannelContext;
import lorviDex.config.BaseSettings;
import lorviDex.config.JsonObject;
import lorviDex.errors.DsonException;
import lorviDex.layout4.FaderItem;
import lorviDex.layout4.FaderLayout;
import lorviDex.migration.JsonSerializer;
import lorviDex.migration.MigrationStep;
import lorviDex.param.Parameter;
import lorviDex.observable.Observables;
import lorviDex.preset.Context;
import lorviDex.preset.FaderSettings;
import lorviDex.regain.ReGainSettings;
import lorviDex.dson.DsonKey;
import lorviDex.storage.ConfigIO;

import java.util.ArrayList;
import java.util.List;

public final class MixerSettings extends BaseSettings implements MixerSettingsView {

    /**
     * Memberless marker annotations: ChannelColorRef tags both button-colour fields and their view
     * getters, while FaderTypeRef and DoubleTapRef tag the view's fader-type and double-tap
     * getters.
     */
    public @interface ChannelColorRef {
    }

    public @interface FaderTypeRef {
    }

    public @interface DoubleTapRef {
    }

    /**
     * Eight ratios that getFfRatio reads through ffRatioIndex, falling by 0.1 per step from 0.9 at
     * index 0 to 0.2 at index 7.
     */
    private static final float[] fadeRatios = {
        0.9f,
        0.8f,
        0.7f,
        0.6f,
        0.5f,
        0.4f,
        0.3f,
        0.2f
    };

    @DsonKey(name = "faderMetering")
    private FaderMetering faderMetering = new FaderMetering();

    @DsonKey(name = "reGain")
    private ReGainSettings reGain = new ReGainSettings();

    @DsonKey(name = "appLink")
    private ClientSettings appLink = new ClientSettings();

    /**
     * Both FaderSettings objects are also updated in place by applyPreset through their apply
     * method.
     */
    @DsonKey(name = "knobSettings")
    private FaderSettings knobSettings = new FaderSettings();

    @DsonKey(name = "mixerSliderSettings")
    private FaderSettings mixerSliderSettings = new FaderSettings();

    @DsonKey(name = "chSpill")
    private ChannelSpill chSpill = new ChannelSpill();

    @DsonKey(name = "showMeterbridge")
    public boolean showMeterbridge = false;

    /**
     * Defaults to true, so applyPreset can only switch it off.
     */
    @DsonKey(name = "showFdrMeterbridge")
    private boolean showFdrMeterbridge = true;

    /**
     * applyPreset treats 1 as "no change", the same number as this default; a restricted context
     * reads 3 instead.
     */
    @DsonKey(name = "chBtnC")
    @ChannelColorRef
    private int chBtnColor = 1;

    /**
     * Same scheme with 2: applyPreset copies only a preset value other than 2, and a restricted
     * context reads 3.
     */
    @DsonKey(name = "chBtnLC")
    @ChannelColorRef
    private int chBtnLabelColor = 2;

    @DsonKey(name = "showGRDynMeter")
    public boolean showGrDynMeter = true;

    @DsonKey(name = "showGRGateMeter")
    public boolean showGrGateMeter = true;

    @DsonKey(name = "showGroupAssignments")
    public boolean showGroupAssignments = false;

    @DsonKey(name = "showDynamicsTimeline")
    private boolean showDynamicsTimeline = false;

    @DsonKey(name = "flashingSendsOnFader")
    private boolean flashingSendsOnFader = false;

    @DsonKey(name = "sofBg")
    private boolean sofBg = false;

    @DsonKey(name = "sofFaderSlot")
    private boolean sofFaderSlot = false;

    @DsonKey(name = "sofFaderKnob")
    private boolean sofFaderKnob = false;

    @DsonKey(name = "chColorFaderSlot")
    private boolean chColorFaderSlot = false;

    @DsonKey(name = "chColorFaderKnob")
    private boolean chColorFaderKnob = false;

    @DsonKey(name = "hlSelCh")
    private boolean highlightSelectedChannel = false;

    @DsonKey(name = "showSoFMixList")
    private boolean showSoFMixList = true;

    /**
     * Restricted contexts read 0 here; applyPreset copies only a non-zero preset value.
     */
    @DsonKey(name = "chFdrT")
    private int chFaderType = 0;

    @DsonKey(name = "chsSendsClick")
    private int chsSendsClick = 1;

    @DsonKey(name = "chsSendsReadonly")
    private boolean chsSendsReadonly = true;

    @DsonKey(name = "lockOrientation")
    private int lockOrientation = 0;

    @DsonKey(name = "themeName")
    private String themeName = "dark";

    @DsonKey(name = "usbMidi")
    private int usbMidi = 0;

    @DsonKey(name = "autosaveLayer")
    private boolean autosaveLayer = true;

    /**
     * Has no DsonKey and starts false; only markLayerSaved changes it, to true.
     */
    private boolean autosaveDone = false;

    /**
     * No initializer, so it starts at 0, which is also the value applyPreset ignores.
     */
    @DsonKey(name = "screenMode")
    private int screenMode;

    @DsonKey(name = "2fdtAction")
    private boolean twoFingerDoubleTap = true;

    @DsonKey(name = "fxTapPopup")
    private boolean fxTapPopup = false;

    @DsonKey(name = "soFmixMute")
    private boolean soFmixMute = true;

    @DsonKey(name = "showPeqInfoDialog")
    private boolean showPeqInfoDialog = false;

    @DsonKey(name = "panStyle")
    private int panStyle = 0;

    /**
     * Static, so one value is shared by every instance; migration step 3 writes this key in
     * milliseconds.
     */
    @DsonKey(name = "peakHoldMs")
    public static int peakHoldMs;

    /**
     * Feeds meterScale on each load: 60 gives 1.0, 90 gives 1.5, 30 gives 0.5.
     */
    @DsonKey(name = "meterDecay")
    public int meterDecay = 60;
    /**
     * Static and set in loadFields, so the most recently loaded instance decides it for all of
     * them.
     */
    public static float meterScale = 1f;

    @DsonKey(name = "useLayersForChannelSwitching")
    private boolean useLayersForChannelSwitching = false;

    @DsonKey(name = "useLayersForMeterBridge")
    private boolean useLayersForMeterBridge = false;

    /**
     * applyPreset can only turn this on, never off.
     */
    public Parameter<Boolean> meterEnabled = Observables.create(null, "me", false, null);

    public Parameter<Boolean> ffEnabled = Observables.create(null, "ffe", false, null);

    /**
     * This field and the next three are static fields with DsonKey names, so each holds one value
     * shared by all instances.
     */
    @DsonKey(name = "meteringStyle")
    public static int meteringStyle = 1;

    @DsonKey(name = "rtaStyle")
    public static int rtaStyle = 0;

    /**
     * Index into fadeRatios; 0 gives 0.9, and applyPreset copies the static Context value only
     * when it is non-zero.
     */
    @DsonKey(name = "ffR")
    private static int ffRatioIndex = 0;

    /**
     * Index into FaderSettings.pinchRatios; applyPreset copies Context's static value only when it
     * is not 4, which is both this default and the fallback in getPeqPinchRatio.
     */
    @DsonKey(name = "peqPinchRatios")
    private static int peqPinchRatioIndex = 4;

    @DsonKey(name = "didRunSetupWizard")
    private boolean didRunSetupWizard;

    @DsonKey(name = "defaultChannelsPerLayer")
    private int defaultChannelsPerLayer = 8;

    @DsonKey(name = "doubleTapFaderAction")
    private int doubleTapFaderAction = 0;

    /**
     * Its item list survives a load unless lockState is true; see load.
     */
    @DsonKey(name = "channelStrip")
    private FaderLayout channelStrip = new FaderLayout();

    @DsonKey(name = "processingSize")
    private ProcessingSize processingSize = new ProcessingSize();

    @DsonKey(name = "onAsMute")
    private boolean onAsMute;

    @DsonKey(name = "muteForSends")
    private boolean muteForSends;

    @Override
    public final Parameter<Boolean> getFfEnabled() {
        return ffEnabled;
    }

    @Override
    public final Parameter<Boolean> getMeterEnabled() {
        return meterEnabled;
    }

    @Override
    public final ReGainSettings getReGain() {
        return reGain;
    }

    @Override
    public final void load(final JsonObject document, boolean lockState) throws DsonException {

        // Without lockState, the loaded channel strip items are thrown away and the list from
        // before the load is put back.
        if (!lockState) {
            // A shallow copy: it holds the same FaderItem objects, in a new list that the load's
            // changes to channelStrip.items cannot reach.
            final List<FaderItem> prevItems = new ArrayList<>(channelStrip.items);
            loadFields(document, lockState);
            // keep the current channel strip layout
            channelStrip.items.clear();
            // Together with the clear above, this replaces the list rather than appending to it,
            // so entries do not double when the load filled the same list; only the items are
            // restored, and any other loaded channelStrip value stays.
            channelStrip.items.addAll(prevItems);
        } else {
            loadFields(document, lockState);
        }

    }

    private void loadFields(final JsonObject document, boolean lockState) throws DsonException {
        super.load(document, lockState);
        // The Parameters have no DsonKey, so their "mE" and "ffE" keys are read here, passing the
        // current value as the fallback.
        meterEnabled.setValue(document.get("mE", meterEnabled.getValue(), Boolean.class), null);
        ffEnabled.setValue(document.get("ffE", ffEnabled.getValue(), Boolean.class), null);

        // Recomputed after the base load so it tracks the loaded meterDecay; with the default 60
        // it is exactly 1.
        meterScale = meterDecay / 60f;

    }

    @Override
    public final JsonObject toDocument() {
        final JsonObject document = super.toDocument();
        // Written under the same "mE" and "ffE" keys that loadFields reads; renaming one side
        // alone would lose the value on reload.
        document.put("mE", meterEnabled.getValue());
        document.put("ffE", ffEnabled.getValue());
        return document;
    }

    @Override
    public final FaderSettings getKnobSettings() {
        return knobSettings;
    }

    @Override
    public final FaderSettings getMixerSliderSettings() {
        return mixerSliderSettings;
    }

    @Override
    public final ClientSettings getAppLink() {
        return appLink;
    }

    @Override
    public final FaderLayout getChannelStrip() {
        return channelStrip;
    }

    @Override
    public final ChannelSpill getChSpill() {
        return chSpill;
    }

    @Override
    public final boolean getShowMeterbridge() {
        return showMeterbridge;
    }

    @Override
    public final boolean getShowFdrMeterbridge() {
        return showFdrMeterbridge;
    }

    @Override
    public final FaderMetering getFaderMetering() {
        return faderMetering;
    }

    /** The same as {@link #getFaderMetering()}. */
    public final FaderMetering getMetering() {
        return getFaderMetering();
    }

    /**
     * Whether a fader shows the insert point of its strip. This build stores no such setting and
     * does not know what decides it (README, "Stand-ins"), so a fader shows none.
     */
    public final boolean hasInsertMarker() {
        return false;
    }

    /** Whether a fader shows its upper meter overlay; like {@link #hasInsertMarker()}, never. */
    public final boolean hasUpperOverlay() {
        return false;
    }

    /** Whether a fader shows its lower meter overlay; like {@link #hasInsertMarker()}, never. */
    public final boolean hasLowerOverlay() {
        return false;
    }

    @Override
    public final int getChBtnColor(final ChannelContext channelContext) {
        if (channelContext.restricted) {
            return 3;
        }
        return chBtnColor;
    }

    @Override
    public final int getChBtnLabelColor(final ChannelContext channelContext) {
        if (channelContext.restricted) {
            return 3;
        }
        return chBtnLabelColor;
    }

    @Override
    public final int getChFaderType(final ChannelContext channelContext) {
        if (channelContext.restricted) {
            return 0;
        }
        return chFaderType;
    }

    @Override
    public final int getChsSendsClick() {
        return chsSendsClick;
    }

    @Override
    public final boolean isChsSendsReadonly() {
        return chsSendsReadonly;
    }

    @Override
    public final boolean isShowGrDynMeter() {
        return showGrDynMeter;
    }

    @Override
    public final boolean isShowGrGateMeter() {
        return showGrGateMeter;
    }

    @Override
    public final boolean isShowGroupAssignments() {
        return showGroupAssignments;
    }

    @Override
    public final boolean isShowDynamicsTimeline() {
        return showDynamicsTimeline;
    }

    @Override
    public final boolean isFlashingSendsOnFader() {
        return flashingSendsOnFader;
    }

    @Override
    public final boolean isSofBg() {
        return sofBg;
    }

    @Override
    public final boolean isSofFaderSlot() {
        return sofFaderSlot;
    }

    @Override
    public final boolean isSofFaderKnob() {
        return sofFaderKnob;
    }

    @Override
    public final boolean isChColorFaderSlot() {
        return chColorFaderSlot;
    }

    @Override
    public final boolean isChColorFaderKnob() {
        return chColorFaderKnob;
    }

    @Override
    public final boolean isHighlightSelectedChannel() {
        return highlightSelectedChannel;
    }

    @Override
    public final boolean isShowSoFMixList() {
        return showSoFMixList;
    }

    @Override
    public final int getLockOrientation() {
        return lockOrientation;
    }

    @Override
    public final String getThemeName() {
        return themeName;
    }

    @Override
    public final int getUsbMidi() {
        return usbMidi;
    }

    @Override
    public final boolean isAutosaveLayer() {
        // True only while the setting is on and no save has been marked; after markLayerSaved it
        // stays false for this object's life.
        return autosaveLayer && !autosaveDone;
    }

    @Override
    public final void markLayerSaved() {
        autosaveDone = true;
    }

    @Override
    public final boolean isTwoFingerDoubleTap() {
        return twoFingerDoubleTap;
    }

    @Override
    public final int getDoubleTapFaderAction(final ChannelContext channelContext) {
        // Example: a stored 4 passes through unchanged for a restricted context, while a stored 2
        // comes back as 0.
        if (channelContext.restricted) {

            // only actions 0 and 4 are allowed here, anything else falls back to 0
            if (doubleTapFaderAction == 0 || doubleTapFaderAction == 4) {
                return doubleTapFaderAction;
            }

            return 0;
        }
        return doubleTapFaderAction;
    }

    @Override
    public final boolean isFxTapPopup() {
        return fxTapPopup;
    }

    @Override
    public final boolean isSoFmixMute(final ChannelContext channelContext) {
        // A restricted context always reads true, even when soFmixMute is false.
        if (channelContext.restricted) {
            return true;
        }
        return soFmixMute;
    }

    @Override
    public final boolean isOnAsMute() {
        return onAsMute;
    }

    @Override
    public final boolean isMuteForSends() {
        return muteForSends;
    }

    @Override
    public final boolean isShowPeqInfoDialog() {
        return showPeqInfoDialog;
    }

    @Override
    public final boolean isDidRunSetupWizard() {
        return didRunSetupWizard;
    }

    @Override
    public final void setDidRunSetupWizard(boolean didRunSetupWizard) {
        this.didRunSetupWizard = didRunSetupWizard;
    }

    @Override
    public final boolean isUseLayersForChannelSwitching() {
        return useLayersForChannelSwitching;
    }

    @Override
    public final boolean isUseLayersForMeterBridge() {
        return useLayersForMeterBridge;
    }

    @Override
    public final int getDefaultChannelsPerLayer() {
        return defaultChannelsPerLayer;
    }

    @Override
    public final void setDefaultChannelsPerLayer(int defaultChannelsPerLayer) {
        this.defaultChannelsPerLayer = defaultChannelsPerLayer;
    }

    @Override
    public final int getPanStyle() {
        return panStyle;
    }

    @Override
    public final ProcessingSize getProcessingSize() {
        return processingSize;
    }

    @Override
    public final void applyPreset(final Context presetContext) {
        // These are static Context fields, not presetContext's: 0 and 4 count as "no change",
        // matching the index defaults, so a preset can never set an index back to 0 or 4.
        if (Context.ffRatioIndex != 0) {
            ffRatioIndex = Context.ffRatioIndex;
        }
        if (Context.peqPinchRatioIndex != 4) {
            peqPinchRatioIndex = Context.peqPinchRatioIndex;
        }

        // Every check below moves a setting only away from this class's default: a false default
        // can only become true, a true default only false, and an int only takes a non-default
        // preset value. Example: a preset chFaderType of 0 leaves a stored 2 as 2.
        if (presetContext.fxTapPopup) {
            fxTapPopup = true;
        }

        if (presetContext.useLayersForChannelSwitching) {
            useLayersForChannelSwitching = true;
        }

        if (presetContext.meterEnabled.getValue()) {
            // Passes this as the second argument, where loadFields passes null.
            meterEnabled.setValue(true, this);
        }

        if (presetContext.ffEnabled.getValue()) {
            ffEnabled.setValue(true, this);
        }

        // Either preset switch turns the timeline on.
        if (presetContext.showDynamicsTimeline || presetContext.forceDynamicsTimeline) {
            showDynamicsTimeline = true;
        }

        // The two FaderSettings are merged through their own apply method rather than by a default
        // check.
        knobSettings.apply(presetContext.knobSettings);
        mixerSliderSettings.apply(presetContext.mixerSliderSettings);
        // Only enabled is touched; placement and includeMain are left as they are.
        if (presetContext.channelSpill) {
            chSpill.enabled = true;
        }
        if(presetContext.showMeterbridge) {
            showMeterbridge = true;
        }
        if(!presetContext.showFdrMeterbridge) {
            showFdrMeterbridge = false;
        }
        if (presetContext.chBtnColor != 1) {
            chBtnColor = presetContext.chBtnColor;
        }
        if (presetContext.chBtnLabelColor != 2) {
            chBtnLabelColor = presetContext.chBtnLabelColor;
        }
        if (!presetContext.showGrDynMeter) {
            showGrDynMeter = false;
        }
        if (!presetContext.showGrGateMeter) {
            showGrGateMeter = false;
        }
        if (presetContext.flashingSendsOnFader) {
            flashingSendsOnFader = true;
        }
        if(presetContext.sofBg) {
            sofBg = true;
        }
        if (presetContext.highlightSelectedChannel) {
            highlightSelectedChannel = true;
        }
        if (!presetContext.showSoFMixList) {
            showSoFMixList = false;
        }
        if (presetContext.chFaderType != 0) {
            chFaderType = presetContext.chFaderType;
        }
        if (presetContext.lockOrientation != 0) {
            lockOrientation = presetContext.lockOrientation;
        }
        if (presetContext.usbMidi != 0) {
            usbMidi = presetContext.usbMidi;
        }
        if (!presetContext.autosaveLayer) {
            autosaveLayer = false;
        }
        if (presetContext.screenMode != 0) {
            screenMode = presetContext.screenMode;
        }
        if (!presetContext.twoFingerDoubleTap) {
            twoFingerDoubleTap = false;
        }
        if (!presetContext.soFmixMute) {
            soFmixMute = false;
        }

    }

    public static float getPeqPinchRatio() {
        // Out-of-range indices, negative or past the end, fall back to entry 4, the same index as
        // the field default; this needs pinchRatios to hold at least five entries.
        if (peqPinchRatioIndex < 0 || peqPinchRatioIndex >= FaderSettings.pinchRatios.length) {
            return FaderSettings.pinchRatios[4];
        }
        return FaderSettings.pinchRatios[peqPinchRatioIndex];
    }

    public static float getFfRatio() {
        // Example: index 3 gives 0.6, while index 8 or -1 falls back; the field default 0 gives
        // 0.9, not the fallback.
        if (ffRatioIndex < 0 || ffRatioIndex >= fadeRatios.length) {
            return fadeRatios[2]; // default to 0.7
        }
        return fadeRatios[ffRatioIndex];
    }

    @Override
    public final String getFileName() {
        // No file of its own; GlobalSettings nests this object inside its own document under
        // "userAppSettings".
        return null;
    }

    @Override
    public final JsonSerializer createMigrations() {
        final JsonSerializer serializer = new JsonSerializer();

        serializer.add(new MigrationStep(1)
                .onMigrate((document) -> {
                    // base version
                }));

        serializer.add(new MigrationStep(2)
                .onMigrate((document) -> {
                    // An old doubleTapFaderReset of true becomes action 4; false or absent leaves
                    // doubleTapFaderAction as it was.
                    boolean wasEnabled = document.opt("doubleTapFaderReset", false);
                    if (wasEnabled) {
                        document.put("doubleTapFaderAction", 4);
                    }
                }));

        serializer.add(new MigrationStep(3)
                .onMigrate((document) -> {
                    // A missing peakHolddB counts as 3, which maps to 2000 ms.
                    int peakHolddB = document.opt("peakHolddB", 3);
                    int holdMs;
                    // The old codes map 0 to 0 ms, 1 to 4000, 2 to 3000, 3 to 2000, 4 to 1000 and
                    // 5 to 500; any other code, such as 9, shares case 3 through default and gives
                    // 2000. Label order does not affect matching, so default may sit among the
                    // cases.
                    switch (peakHolddB) {
                        case 0:
                            holdMs = 0;
                            break;
                        case 1:
                            holdMs = 4000;
                            break;
                        case 2:
                            holdMs = 3000;
                            break;
                        case 3:
                        default:
                            holdMs = 2000;
                            break;
                        case 4:
                            holdMs = 1000;
                            break;
                        case 5:
                            holdMs = 500;
                            break;
                    }
                    document.put("peakHoldMs", holdMs);
                }));

        serializer.add(new MigrationStep(4)
                .onMigrate((document) -> {
                    // Unlike the other steps, this sets the live chSpill field instead of writing
                    // to the document.
                    if (document.opt("popgroups", false)) {
                        chSpill.enabled = true;
                    }
                }));

        return serializer;
    }

    /**
     * Both ConfigIO hooks do nothing here.
     */
    @Override
    public final void onDetach(final ConfigIO appSettings) {

    }

    @Override
    public final void onAttach(final ConfigIO appSettings) {

    }
}
