package lorviDex.layout;

/**
 * Where a console keeps the settings of its automatic mic mixer: the base path of the block and
 * the numbers of its addresses below it. The four mixer groups and the 64 channels have one
 * address each per setting; the state of the 64 channel slots follows the mixer count address.
 */
public interface AmmLayout {
    String basePath();

    /** The number of mixers in use; the slot state, attack offset, hold and nominal attack follow it. */
    int mixerCountAddress();

    /** The on switch of a mixer group (0 to 3); index 4 is the follow-fader switch. */
    int groupAddress(int index);

    int chairSensitivityAddress();

    int chairDuckLevelAddress();

    /** D-Classic or Nom. */
    int modeAddress();

    int soloAddress(int channel);

    /** Default or chair mode of a channel. */
    int channelModeAddress(int channel);

    int weightAddress(int channel);
}
