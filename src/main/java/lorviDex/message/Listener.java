package lorviDex.message;

import lorviDex.model.Message;

/**
 * Callback that receives one Message per call.
 */
public interface Listener {
    void onMessage(Message message);
}
