package lorviDex.bus;

import lorviDex.protocol.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Carries the messages the parts of a console model send to the console: a part posts a message
 * to the outbox, and the outbox hands it to the senders attached to it (the connection).
 */
public class MessageBus {
    public final Outbox outbox = new Outbox();

    /** Takes a message posted to the outbox; source is the part that posted it. */
    public interface Sender {
        void send(Message message, Object source);
    }

    /** The messages on their way to the console. */
    public static final class Outbox {
        private final List<Sender> senders = new CopyOnWriteArrayList<>();

        public void attach(Sender sender) {
            senders.add(sender);
        }

        public void detach(Sender sender) {
            senders.remove(sender);
        }

        public void post(Message message, Object source) {
            for (Sender sender : senders) {
                sender.send(message, source);
            }
        }
    }
}
