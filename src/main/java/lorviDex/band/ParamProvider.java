package lorviDex.band;

/**
 * The console-specific constants of an EQ curve: which filter shape a band draws with, how wide
 * it is drawn and where its handle sits. A console family whose value spec knows these implements
 * this; band groups of other consoles use {@link #DEFAULT}.
 */
public interface ParamProvider {
    /** Draws each band as its own values say: the Q as set, no handle offset, a bell by default. */
    ParamProvider DEFAULT = new ParamProvider() {
    };

    /**
     * The Q a band of a filter type is drawn with; by default the band's own.
     *
     * @param q the band's own Q as shown, or {@link BoneResponse#DEFAULT_Q} if it has none
     */
    default float getWidth(int type, Bone bone, int index, float q) {
        return q;
    }

    /** How far the handle of a band of a filter type sits off its frequency, in view widths. */
    default float getOffset(int type) {
        return 0f;
    }

    /** The filter type ({@link TypeOptionFactory} codes) a band is drawn with; by default a bell. */
    default int getFilterType(Bone bone, int index) {
        return TypeOptionFactory.PEQ;
    }

    /** The spec itself if it provides the constants, otherwise {@link #DEFAULT}. */
    static ParamProvider of(Object spec) {
        return spec instanceof ParamProvider ? (ParamProvider) spec : DEFAULT;
    }
}
