package lorviDex.dlive.core;

/**
 * The meter types a dLive metering handler asks the console for on request: 1 (the channel and aux
 * meters) and 4098 (the RTA). Every other type is ignored.
 */
final class MeterStreams {

    private MeterStreams() {
    }

    /** Whether a subscription of the type is passed on to the console. */
    static boolean getParamAt(int type) {
        return type == 1 || type == 4098;
    }

    /** Whether ending a subscription of the type is passed on to the console. */
    static boolean getSlot(int type) {
        return getParamAt(type);
    }
}
