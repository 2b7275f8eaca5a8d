/*
 * A StereoDelay under its own name, with no behaviour of its own.
 */
package lorviDex.effects2;

public final class PingPongDelay extends StereoDelay {
    protected PingPongDelay(EffectUnit module) {
        super(module);
    }

    @Override public final String getName3() {
        return "Ping Pong Delay";
    }
}
