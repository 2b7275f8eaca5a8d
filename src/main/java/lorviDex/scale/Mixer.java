package lorviDex.scale;

/**
 * The scale of a stepped or metered value control: the values of its marks, the labels shown at
 * them (null to show the values), and the ranges the control maps between (null where the
 * control's own range applies).
 */
public interface Mixer {
    float[] values();

    String[] labels();

    Scale.Range inputRange();

    Scale.Range outputRange();

    Scale.Range displayRange();
}
