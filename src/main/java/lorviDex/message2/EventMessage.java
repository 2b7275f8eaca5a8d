/*
 * Builds outgoing event requests tagged with the four-character type EEVT; the header, length and
 * container payload are then encoded by the inherited RawMessage logic.
 */
package lorviDex.message2;

public final class EventMessage extends RawMessage {
    
    public EventMessage() {this.messageType = "EEVT";}

    // command 0x0301 with two int arrays and two strings
    public static EventMessage create(String path, String itemId) {
        EventMessage msg = new EventMessage();
        Value.ContainerValue queryData = new Value.ContainerValue();
        queryData.command = 0x0301;
        // Direction 1 marks a request, which Message.toString shows as Req.
        queryData.direction = 1;
        queryData.items.add(new Value.IntArrayValue(new int[] {0}));
        queryData.items.add(new Value.IntArrayValue(new int[] {0}));
        queryData.items.add(new Value.StringValue(path));
        queryData.items.add(new Value.StringValue(itemId));
        msg.payload = queryData;
        return msg;
    }
}
