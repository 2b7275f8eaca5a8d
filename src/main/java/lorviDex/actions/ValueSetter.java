package lorviDex.actions;

import lorviDex.param.Parameter;

/**
 * The action of a menu item that sets a parameter to a fixed value (e.g. picks a page).
 */
public final class ValueSetter implements Runnable {
    private final Parameter<Integer> target;
    private final int value;

    public ValueSetter(final Parameter<Integer> target, final int value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        this.target.setValue(this.value, this);
    }
}
