package lorviDex.editing;

import lorviDex.effects.EffectBank;
import lorviDex.links.LinkKeys;
import lorviDex.menu.Listener;

/**
 * Keeps a listener on one slot of an effect bank while an insert shows that slot, so the insert
 * hears when the effect loaded into the slot changes.
 */
public final class SlotEditor {
    private final String path;
    private final Listener listener;
    private EffectBank<?> bank;

    /** slotKey: the key of the slot in the bank's slot list. */
    public SlotEditor(String slotKey, Listener listener) {
        this.path = LinkKeys.slotList.key + "." + slotKey;
        this.listener = listener;
    }

    /** Starts listening to the slot in bank; a bank listened to before is let go. */
    public void open(EffectBank<?> bank) {
        close();
        this.bank = bank;
        bank.addListenerAt(listener, path);
    }

    public void close() {
        if (bank != null) {
            bank.removeListenerAt(listener, path);
            bank = null;
        }
    }
}
