package lorviDex.routing;

import lorviDex.band.BandController;
import lorviDex.band.ParamProvider;
import lorviDex.channel6.DataSource;
import lorviDex.convert.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The value contexts of one console family: how its preamp gain, pan, fader level, dynamics, EQ
 * and delay values map between the console's raw values, the normalized position and the display.
 * A family supplies each context through a create hook (null where the console has no such value);
 * the contexts are made once, when the spec is built, and read through the fields. Contexts the
 * hooks do not cover are kept by name in {@link #choices}.
 */
public abstract class RoutingSpec {
    /** The console model the spec belongs to. */
    public final DataSource<?> device;
    public final DataSource<?> dataSource;
    /** Named contexts beyond the hooks ("tap", "bal", "oscType" ...). */
    public final Map<String, Context> choices = new HashMap<>();
    public final Map<String, Context> extraParams = choices;
    public final Map<String, Context> params = choices;
    /** The input channels of the mixer, as the model loader records them. */
    public final lorviDex.channels.ChannelList entries;
    /** How EQ and filter curves are drawn; the spec itself where it implements ParamProvider. */
    public ParamProvider plugin;
    /** The band owner side chain source options are built for; null where there is none. */
    public BandController band;

    /** Preamp (analogue) gain. */
    public Context inputGain, gainContext, preampGain, preampContext, gainSpec;
    /** Digital gain of a channel. */
    public Context gainRange, digitalGain;
    public Context meter;
    /** Channel delay time. */
    public Context delayTime, delayRange, inputDelay, outputDelay, altDelayRange, dlyRange, delayOptions, levelPan;
    public Context sidechain;
    public Context pan, panScale, panFormat, panPosition;
    /** Compressor threshold. */
    public Context threshold, compThreshold, thresholdContext;
    /** Gate range (depth). */
    public Context range, gateRange, rangeContext, gateRangeContext, depth, expGateRange;
    /** Compressor attack. */
    public Context attack, compAttack, attackContext;
    /** Gate hold. */
    public Context hold, gateHold, holdContext, gateHoldContext, expGateHold;
    /** Compressor release. */
    public Context release, compRelease, releaseContext;
    public Context filter, styleMode;
    public Context gateAttack, gateAttackContext, expGateAttack;
    /** Compressor make-up gain. */
    public Context makeUp, compGain, outGain;
    /** Send level. */
    public Context mix, sendLevel;
    public Context knee;
    public Context ratio, compRatio;
    public Context gateRelease, gateDecay, gateReleaseContext, expGateRelease;
    public Context gateThreshold, gateThresholdContext, expGateThreshold;
    /** Fader level. */
    public Context level, faderLevel, faderScale, volumeContext, levelContext, levelFormat, fader;
    /** Low cut frequency. */
    public Context lowCut, lowCutFrequency, lcRange, hpfFrequency, highPassContext, hpf;
    /** EQ band frequency. */
    public Context frequency, freq, freqRange, defaultFreq;
    /** EQ band gain. */
    public Context gain, eqGain, geqGain, eqRange, defaultGain, step, inputLevel, offset, tap;
    /** EQ band Q. */
    public Context q, qRange, type, defaultQ;
    /** The same contexts under the names of the model EQ: band level, frequency and width. */
    public Context levelRange, frequencyRange, widthRange;
    /** Input trim. */
    public Context trim, trimRange;
    /** Contexts some families build apart from the hooks above; null where a family has none. */
    public Context altMakeup, makeup, compressor, compressorExtra, gateExtra, dynamicsExtra, detection, output;

    protected RoutingSpec(DataSource<?> source) {
        this.device = source;
        this.dataSource = source;
        this.entries = new lorviDex.channels.ChannelList(source);
        rebuild();
    }

    /**
     * Makes every context anew from the hooks; the constructor runs it first. A family whose hooks
     * read its own settings can skip the first run and call it again once they are set.
     */
    public void rebuild() {
        inputGain = gainContext = preampGain = preampContext = gainSpec = createLevel();
        gainRange = digitalGain = createGain();
        meter = createMeter();
        delayTime = delayRange = inputDelay = outputDelay = altDelayRange = dlyRange = delayOptions = levelPan = createDelay();
        sidechain = createSidechain();
        pan = panScale = panFormat = panPosition = createPan();
        threshold = compThreshold = thresholdContext = createThreshold();
        range = gateRange = rangeContext = gateRangeContext = depth = expGateRange = createRange();
        attack = compAttack = attackContext = createAttack();
        hold = gateHold = holdContext = gateHoldContext = expGateHold = createHold();
        release = compRelease = releaseContext = createRelease();
        filter = styleMode = createFilter();
        gateAttack = gateAttackContext = expGateAttack = createGateAttack();
        makeUp = compGain = outGain = createMakeupGain();
        mix = sendLevel = createSend();
        knee = createKnee();
        ratio = compRatio = createRatio();
        gateRelease = gateDecay = gateReleaseContext = expGateRelease = createGateRelease();
        gateThreshold = gateThresholdContext = expGateThreshold = createGateThreshold();
        level = faderLevel = faderScale = volumeContext = levelContext = levelFormat = fader = createLevelScale();
        lowCut = lowCutFrequency = lcRange = hpfFrequency = highPassContext = hpf = createLowCut();
        frequency = freq = freqRange = defaultFreq = createFreq();
        gain = eqGain = geqGain = eqRange = defaultGain = step = inputLevel = offset = tap = createEqGain();
        q = qRange = type = defaultQ = createEqQ();
        trim = trimRange = createTrim();
        levelRange = geqGain;
        frequencyRange = freq;
        widthRange = q;
        altMakeup = createAltMakeup();
        makeup = createMakeup();
        compressor = createCompressor();
        compressorExtra = createCompressorExtra();
        gateExtra = createGateExtra();
        dynamicsExtra = createDynamicsExtra();
        detection = createDetection();
        output = createOutput();
    }

    /** Preamp gain. */
    public abstract Context createLevel();

    /** Digital gain of a channel. */
    public abstract Context createGain();

    public Context createMeter() {
        return null;
    }

    public Context createDelay() {
        return null;
    }

    public abstract Context createSidechain();

    public Context createPan() {
        return null;
    }

    public abstract Context createThreshold();

    public Context createRange() {
        return null;
    }

    public abstract Context createAttack();

    public abstract Context createHold();

    public Context createRelease() {
        return null;
    }

    public Context createFilter() {
        return null;
    }

    public abstract Context createGateAttack();

    public abstract Context createMakeupGain();

    /** Send level. */
    public Context createSend() {
        return null;
    }

    public abstract Context createKnee();

    public abstract Context createRatio();

    public abstract Context createGateRelease();

    public abstract Context createGateThreshold();

    /** Fader level. */
    public abstract Context createLevelScale();

    public abstract Context createLowCut();

    public abstract Context createFreq();

    public abstract Context createEqGain();

    public Context createEqQ() {
        return null;
    }

    public abstract Context createTrim();

    public Context createAltMakeup() {
        return null;
    }

    public Context createMakeup() {
        return null;
    }

    public Context createCompressor() {
        return null;
    }

    public Context createCompressorExtra() {
        return null;
    }

    public Context createGateExtra() {
        return null;
    }

    public Context createDynamicsExtra() {
        return null;
    }

    public Context createDetection() {
        return null;
    }

    public Context createOutput() {
        return null;
    }

    /** The named context, null where the family has none under that name. */
    public Context get(String name) {
        return choices.get(name);
    }

    /** The same as {@link #get(String)}. */
    public final Context getLabel(String name) {
        return get(name);
    }

    public final Context getChoice(String name) {
        return get(name);
    }

    public final Context context(String name) {
        return get(name);
    }

    public final Context contextFor(String name) {
        return get(name);
    }

    public final Context lookup(String name) {
        return get(name);
    }

    public final Context converter(String name) {
        return get(name);
    }

    public final Context named(String name) {
        return get(name);
    }

    public final Context byName(String name) {
        return get(name);
    }

    public final Context find(String name) {
        return get(name);
    }

    /** The names of the strip colours, as the family lists them under "color". */
    public Context colorName() {
        return get("color");
    }

    /** The icons a strip can show, as the family lists them under "icon". */
    public Context iconOptions() {
        return get("icon");
    }

    /** The input sources a channel can pick, as the family lists them under "source". */
    public Context sourceConverter() {
        return get("source");
    }

    /** The same as {@link #colorName()}. */
    public Context colorLabel() {
        return colorName();
    }

    /** The same as {@link #iconOptions()}. */
    public Context iconLabel() {
        return iconOptions();
    }

    /** The same as {@link #colorName()}. */
    public final Context colorOf() {
        return colorName();
    }

    /** The same as {@link #iconOptions()}. */
    public final Context iconOf() {
        return iconOptions();
    }

    public final Context key(String name) {
        return get(name);
    }

    /** The context of a plain level (the fader's). */
    public Context defaultContext() {
        return level;
    }

    /**
     * The spec of a console whose value scales are not known to this build: every context is null;
     * it keeps the input channels the model loader records.
     */
    public static class Unknown extends RoutingSpec {
        public Unknown(DataSource<?> source) {
            super(source);
        }

        @Override public Context createLevel() { return null; }
        @Override public Context createGain() { return null; }
        @Override public Context createSidechain() { return null; }
        @Override public Context createThreshold() { return null; }
        @Override public Context createAttack() { return null; }
        @Override public Context createHold() { return null; }
        @Override public Context createGateAttack() { return null; }
        @Override public Context createMakeupGain() { return null; }
        @Override public Context createKnee() { return null; }
        @Override public Context createRatio() { return null; }
        @Override public Context createGateRelease() { return null; }
        @Override public Context createGateThreshold() { return null; }
        @Override public Context createLevelScale() { return null; }
        @Override public Context createLowCut() { return null; }
        @Override public Context createFreq() { return null; }
        @Override public Context createEqGain() { return null; }
        @Override public Context createTrim() { return null; }
    }
}
