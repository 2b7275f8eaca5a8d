package lorviDex.regain;

/**
 * Stored under "reGain" in MixerSettings: the user's settings of the Re-Gain assistant.
 */
public final class ReGainSettings {
}
