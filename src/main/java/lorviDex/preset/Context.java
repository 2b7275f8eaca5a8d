package lorviDex.preset;

import lorviDex.dson.DsonKey;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;

/**
 * UI settings of a preset (or of an older project folder) that MixerSettings.applyPreset merges
 * into the user's settings. The keys are those of MixerSettings; every default is the value that
 * leaves the user's setting as it is.
 */
public class Context {

    @DsonKey(name = "ffR")
    public static int ffRatioIndex = 0;

    @DsonKey(name = "peqPinchRatios")
    public static int peqPinchRatioIndex = 4;

    @DsonKey(name = "fxTapPopup")
    public boolean fxTapPopup;

    @DsonKey(name = "useLayersForChannelSwitching")
    public boolean useLayersForChannelSwitching;

    public Parameter<Boolean> meterEnabled = Observables.create(null, "me", false, null);

    public Parameter<Boolean> ffEnabled = Observables.create(null, "ffe", false, null);

    @DsonKey(name = "showDynamicsTimeline")
    public boolean showDynamicsTimeline;

    /** Set by a preset that needs the dynamics timeline, whatever the stored choice. */
    public boolean forceDynamicsTimeline;

    @DsonKey(name = "knobSettings")
    public FaderSettings knobSettings = new FaderSettings();

    @DsonKey(name = "mixerSliderSettings")
    public FaderSettings mixerSliderSettings = new FaderSettings();

    @DsonKey(name = "popgroups")
    public boolean channelSpill;

    @DsonKey(name = "showMeterbridge")
    public boolean showMeterbridge;

    @DsonKey(name = "showFdrMeterbridge")
    public boolean showFdrMeterbridge = true;

    @DsonKey(name = "chBtnC")
    public int chBtnColor = 1;

    @DsonKey(name = "chBtnLC")
    public int chBtnLabelColor = 2;

    @DsonKey(name = "showGRDynMeter")
    public boolean showGrDynMeter = true;

    @DsonKey(name = "showGRGateMeter")
    public boolean showGrGateMeter = true;

    @DsonKey(name = "flashingSendsOnFader")
    public boolean flashingSendsOnFader;

    @DsonKey(name = "sofBg")
    public boolean sofBg;

    @DsonKey(name = "hlSelCh")
    public boolean highlightSelectedChannel;

    @DsonKey(name = "showSoFMixList")
    public boolean showSoFMixList = true;

    @DsonKey(name = "chFdrT")
    public int chFaderType;

    @DsonKey(name = "lockOrientation")
    public int lockOrientation;

    @DsonKey(name = "usbMidi")
    public int usbMidi;

    @DsonKey(name = "autosaveLayer")
    public boolean autosaveLayer = true;

    @DsonKey(name = "screenMode")
    public int screenMode;

    @DsonKey(name = "2fdtAction")
    public boolean twoFingerDoubleTap = true;

    @DsonKey(name = "soFmixMute")
    public boolean soFmixMute = true;
}
