package lorviDex.paramids;

import lorviDex.paths.PortPaths;

/**
 * The parameter paths of a Yamaha TF: mute groups, the built-in head amps (gain and +48V) and the
 * Dante head amps, over the paths the DM consoles share.
 */
public class ChannelParamIds extends PortPaths {

    /** On switch of mute group i. */
    public static String muteId(int group) {
        return getMuteMasterOnPath(group);
    }

    /** Name of mute group i. */
    public static String groupId(int group) {
        return getMuteMasterNamePath(group);
    }

    /** Head amp gain of built-in input i. */
    public static String levelId(int input) {
        return getInputGainPath(input);
    }

    /** +48V of built-in input i. */
    public static String onId(int input) {
        return getInput48VPath(input);
    }

    /** Head amp gain of Dante input i. */
    public String auxLevelId(int input) {
        return getDanteInputGainPath(input);
    }

    /** +48V of Dante input i. */
    public String auxOnId(int input) {
        return getDanteInput48VPath(input);
    }
}
