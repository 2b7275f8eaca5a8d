package lorviDex.reply;

/**
 * A reply of the console to a request of the program (such as a property request): its header
 * names what it answers.
 */
public class ReplyPacket {

    /** What a reply answers. */
    public static final class Header {
        /** The name of the request, such as the property name "MPRO". */
        public String name;
        /** The type of the reply as the console names it; null where it has none. */
        public String type;
    }

    public final Header header = new Header();

    public ReplyPacket() {
    }

    public ReplyPacket(String name) {
        this.header.name = name;
    }
}
