/*
 * Builds a strip's compressor/limiter control. It creates an in switch plus threshold, ratio,
 * attack, release, make-up gain, knee and mode parameters, sets each one on the Control and
 * registers each with the strip's timer. The mode key depends on the channel type.
 */
package lorviDex.channel10;

import lorviDex.channel9.ChannelStrip;
import lorviDex.control.Control;
import lorviDex.dynamics2.ControlBase;
import lorviDex.wrappers.ParamAdapter;

/**
 * Constructs {@link Control} instances, which hold the compressor/limiter
 * parameters of a channel.
 */
public final class CompressorBuilder extends ControlBase<Control, ChannelStrip> {
  public CompressorBuilder(ChannelStrip owner) {
    super(owner);
  }

  public Control buildCompressor() {
    var compressor = new Control();
    // The strip result's gate is dereferenced here, so owner.result must be non-null when this
    // runs.
    compressor.gate = owner.result.gate;

    var compIn = factory.create(owner.paramKeys.key("msg:enPPCSwitchMessage;", "enCompLimIn"), false);
    compressor.setEnabled(compIn);
    timer.register(compIn);

    // The rotary defaults are threshold 0, ratio 1, attack and release 1e-3, and make-up 0, each
    // with its own context from the strip settings.
    var threshold = factory.create(owner.paramKeys.key("msg:enPPCRotaryMessage;", "enCompLimThreshold"), 0f, settings.threshold);
    compressor.setThreshold(threshold);
    timer.register(threshold);

    var ratio = factory.create(owner.paramKeys.key("msg:enPPCRotaryMessage;", "enComLimRatio"), 1f, settings.ratio);
    compressor.setRatio(ratio);
    timer.register(ratio);

    var attack = factory.create(owner.paramKeys.key("msg:enPPCRotaryMessage;", "enCompLimAttackTime"), 1e-3f, settings.attack);
    compressor.setAttack(attack);
    timer.register(attack);

    var release = factory.create(owner.paramKeys.key("msg:enPPCRotaryMessage;", "enCompLimReleaseTime"), 1e-3f, settings.release);
    compressor.setRelease(release);
    timer.register(release);

    var makeUp = factory.create(owner.paramKeys.key("msg:enPPCRotaryMessage;", "enDynamicsOverallMakeUpGain"), 0f, settings.makeUp);
    compressor.setGain(makeUp);
    timer.register(makeUp);

    // Knee and mode are integer parameters whose contexts are suppliers, read only when called.
    // Knee is wrapped in a ParamAdapter before it is set.
    var knee = factory.create(owner.paramKeys.key("msg:enPPCIntegerMessage;", "enCompLimKneeCycle"), 0, () -> settings.knee);
    compressor.setKnee(new ParamAdapter(knee));
    timer.register(knee);

    // input channels use the detector mode key
    var paramKeys = owner.paramKeys;
    String modeKey = "enCompStyle";
    // For example, a strip with target id 0 uses "enCompDetectorMode", and any other id keeps
    // "enCompStyle".
    if (paramKeys.strip.target.id == 0) {
      modeKey = "enCompDetectorMode";
    }
    var mode = factory.create(paramKeys.key("msg:enPPCIntegerMessage;", modeKey), 0, () -> settings.get("compMode"));
    compressor.setMode(mode);
    timer.register(mode);
    return compressor;
  }
}
