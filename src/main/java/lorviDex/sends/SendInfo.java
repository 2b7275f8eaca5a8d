package lorviDex.sends;

/**
 * A mix that sends on fader can show, as the layers page lists it: its name and its level.
 */
public interface SendInfo {

    String getName();

    Level getLevel();

    /** A level that can be shown as a share of its range. */
    interface Level {
        /** The level from 0 to 1. */
        float toPercent();
    }
}
