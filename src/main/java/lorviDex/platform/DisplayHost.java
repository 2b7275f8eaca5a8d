package lorviDex.platform;

/**
 * The display the app is shown on, as far as the app's model changes it.
 */
public interface DisplayHost {

    /** Sets how much larger than the default the user interface is drawn. */
    void setUiScale(float scale);
}
