package lorviDex.rack;

import lorviDex.effects.EffectBank;
import lorviDex.menu.Listener;

/**
 * Keeps a listener subscribed to one path of an effect bank (for example one slot of a rack), so
 * that it hears when the slot's effect or its values change.
 */
public final class RackBinding {
    private final String path;
    private final Listener listener;
    private EffectBank<?> bank;

    public RackBinding(String path, Listener listener) {
        this.path = path;
        this.listener = listener;
    }

    /** Subscribes to the path in the bank, leaving an earlier bank. */
    public void attach(EffectBank<?> bank) {
        detach();
        this.bank = bank;
        bank.addListenerAt(listener, path);
    }

    public void detach() {
        if (bank != null) {
            bank.removeListenerAt(listener, path);
            bank = null;
        }
    }
}
