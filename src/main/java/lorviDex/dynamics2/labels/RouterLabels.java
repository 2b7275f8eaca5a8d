package lorviDex.dynamics2.labels;

import lorviDex.dynamics2.ParamIds;

/**
 * The keys of the rows of an input router (an insert that takes up to two sources and sends to an
 * output link): the same keys as those of the other inserts whose links are held in rows.
 */
public final class RouterLabels {
    public static final String sourceALabel = ParamIds.InsertParam.bypass;
    public static final String sourceBLabel = ParamIds.InsertParam.channels;
    public static final String sourceAOffsetLabel = ParamIds.InsertParam.secondaryChannel;
    public static final String sourceBOffsetLabel = ParamIds.InsertParam.outputmode;
    public static final String outputLevelLabel = ParamIds.InsertParam.outputs;

    private RouterLabels() {
    }
}
