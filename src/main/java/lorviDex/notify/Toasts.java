package lorviDex.notify;

import lorviDex.screen.ScreenManager;

/**
 * Shows short messages as a {@link Toast}.
 */
public final class Toasts {

    private Toasts() {
    }

    /**
     * @param duration {@link Toast#SHORT} or {@link Toast#LONG}
     */
    public static void show(ScreenManager context, String text, int duration) {
        Toast.show(context, text, duration);
    }
}
