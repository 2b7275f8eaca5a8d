package lorviDex.math;

/**
 * Step numbers as the iLive/GLD effect engine stores them: counted from one, so step 0 is sent as
 * 1.
 */
public final class StepMath {
    private StepMath() {
    }

    public static int encode(int step) {
        return step + 1;
    }

    public static int decode(int code) {
        return code - 1;
    }
}
