package lorviDex.dynamics2.labels;

/**
 * Row labels of an input router that mixes two sources.
 */
public final class RouterLabels {
    public static final String sourceALabel = "Source A";
    public static final String sourceBLabel = "Source B";
    public static final String sourceAOffsetLabel = "Offset A";
    public static final String sourceBOffsetLabel = "Offset B";
    public static final String outputLevelLabel = "Output Level";

    private RouterLabels() {
    }
}
