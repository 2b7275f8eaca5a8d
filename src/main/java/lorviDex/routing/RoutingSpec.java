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
    /** The input channels of the mixer, as the model loader records them. */
    public final lorviDex.channels.ChannelList entries;
    /** How EQ and filter curves are drawn; the spec itself where it implements ParamProvider. */
    public ParamProvider plugin;
    /** The band owner side chain source options are built for; null where there is none. */
    public BandController band;

    /** Preamp (analogue) gain. */
    public final Context inputGain, gainContext, preampGain, preampContext, gainSpec;
    /** Digital gain of a channel. */
    public final Context gainRange, digitalGain;
    public final Context meter;
    /** Channel delay time. */
    public final Context delayTime, delayRange, inputDelay, outputDelay, altDelayRange, dlyRange, delayOptions, levelPan;
    public final Context sidechain;
    public final Context pan, panScale, panFormat, panPosition;
    /** Compressor threshold. */
    public final Context threshold, compThreshold, thresholdContext;
    /** Gate range (depth). */
    public final Context range, gateRange, rangeContext, gateRangeContext, depth, expGateRange;
    /** Compressor attack. */
    public final Context attack, compAttack, attackContext;
    /** Gate hold. */
    public final Context hold, gateHold, holdContext, gateHoldContext, expGateHold;
    /** Compressor release. */
    public final Context release, compRelease, releaseContext;
    public final Context filter, styleMode;
    public final Context gateAttack, gateAttackContext, expGateAttack;
    /** Compressor make-up gain. */
    public final Context makeUp, compGain, outGain;
    /** Send level. */
    public final Context mix, sendLevel;
    public final Context knee;
    public final Context ratio, compRatio;
    public final Context gateRelease, gateDecay, gateReleaseContext, expGateRelease;
    public final Context gateThreshold, gateThresholdContext, expGateThreshold;
    /** Fader level. */
    public final Context level, faderLevel, faderScale, volumeContext, levelContext, levelFormat, fader;
    /** Low cut frequency. */
    public final Context lowCut, lowCutFrequency, lcRange, hpfFrequency, highPassContext, hpf;
    /** EQ band frequency. */
    public final Context frequency, freq, freqRange, defaultFreq;
    /** EQ band gain. */
    public final Context gain, eqGain, geqGain, eqRange, defaultGain, step, inputLevel, offset, tap;
    /** EQ band Q. */
    public final Context q, qRange, type, defaultQ;
    /** Input trim. */
    public final Context trim, trimRange;

    protected RoutingSpec(DataSource<?> source) {
        this.device = source;
        this.dataSource = source;
        this.entries = new lorviDex.channels.ChannelList(source);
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
    }

    /** Preamp gain. */
    public abstract Context createLevel();

    /** Digital gain of a channel. */
    public abstract Context createGain();

    public abstract Context createMeter();

    public abstract Context createDelay();

    public abstract Context createSidechain();

    public abstract Context createPan();

    public abstract Context createThreshold();

    public abstract Context createRange();

    public abstract Context createAttack();

    public abstract Context createHold();

    public abstract Context createRelease();

    public abstract Context createFilter();

    public abstract Context createGateAttack();

    public abstract Context createMakeupGain();

    /** Send level. */
    public abstract Context createSend();

    public abstract Context createKnee();

    public abstract Context createRatio();

    public abstract Context createGateRelease();

    public abstract Context createGateThreshold();

    /** Fader level. */
    public abstract Context createLevelScale();

    public abstract Context createLowCut();

    public abstract Context createFreq();

    public abstract Context createEqGain();

    public abstract Context createEqQ();

    public abstract Context createTrim();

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
}
