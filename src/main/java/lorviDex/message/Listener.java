/*
 * Callback that receives a Message through onMessage; implementors decide the handling.
 */
package lorviDex.message;

public interface Listener {
    void onMessage(Message message);
}
