package lorviDex.ui;

/**
 * The size values of {@link Dimens}, under the name some widgets read them by.
 */
public final class Metrics extends Dimens {

    private Metrics() {
    }
}
