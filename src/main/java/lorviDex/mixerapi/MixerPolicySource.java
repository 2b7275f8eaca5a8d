package lorviDex.mixerapi;

/** A channel layout whose tap-point choices a mixer engine's policy host gives. */
public interface MixerPolicySource {
}
