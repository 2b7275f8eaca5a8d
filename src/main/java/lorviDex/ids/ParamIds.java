package lorviDex.ids;

import lorviDex.channels3.Channel;

/**
 * The addresses of the values of one SQ channel. A value is addressed by its numeric id and the
 * scope (the channel's number within its block), written "id/scope", or "id/scope/index" for
 * values that come as a row. Each channel type supplies the ids that differ between the types.
 */
public abstract class ParamIds {
    /** Id of the first PEQ band; each band takes four ids (gain, frequency, width, type). */
    private static final int FIRST_BAND = 4376;

    private final int scope;

    protected ParamIds(int scope) {
        this.scope = scope;
    }

    /** The channel's number within its block. */
    public int scope() {
        return scope;
    }

    public String path(int id, int scope) {
        return id + "/" + scope;
    }

    public String indexedPath(int id, int scope, int index) {
        return id + "/" + scope + "/" + index;
    }

    /** The id of the gain of a PEQ band; frequency, width and type follow it. */
    public static int bandBase(int band) {
        return FIRST_BAND + band * 4;
    }

    public abstract String faderPath();

    public abstract String onPath();

    public abstract String insertOnPath();

    /** The scope of the key filter of the channel's gate. */
    public abstract int filterScope();

    public abstract String sendLevelPath(Channel target, int index);

    public abstract String sendOnPath(Channel target, int index);

    public abstract String sendPanPath(Channel target, int index);

    public abstract String sendTapPath(Channel target, int index);
}
