package lorviDex.automation;

import lorviDex.channel6.DataSource;

/**
 * Stand-in: ties the values of a connected console of the {@code routing6.EffectProcessor}
 * family together when the session starts. What it ties is not known to this build, so it ties
 * nothing.
 */
public final class AutomationBinder {

    public AutomationBinder(DataSource<?> source) {
    }
}
