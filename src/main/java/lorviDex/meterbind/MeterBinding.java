package lorviDex.meterbind;

import lorviDex.effects.EffectBank;
import lorviDex.menu.Listener;

/**
 * Keeps a listener subscribed to the path of one channel of an effect bank while its meters and
 * name are shown.
 */
public final class MeterBinding {
    private final String path;
    private final Listener listener;
    private EffectBank<?> bank;

    public MeterBinding(String path, Listener listener) {
        this.path = path;
        this.listener = listener;
    }

    /** Subscribes to the path in the bank, leaving an earlier bank. */
    public void bind(EffectBank<?> bank) {
        release();
        this.bank = bank;
        bank.addListenerAt(listener, path);
    }

    public void release() {
        if (bank != null) {
            bank.removeListenerAt(listener, path);
            bank = null;
        }
    }
}
