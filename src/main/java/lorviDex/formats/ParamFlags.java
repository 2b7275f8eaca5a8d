package lorviDex.formats;

import lorviDex.options.Option;

/**
 * The options a console value is made with (such as the rules of a name).
 */
public final class ParamFlags {
    /**
     * The options of a plain value; which rules (such as a length) the names of the
     * {@code routing6.EffectProcessor} family follow is not known to this build, so there are none.
     */
    public static final Option[] DEFAULT = new Option[0];

    private ParamFlags() {
    }
}
