package lorviDex.sysex;

/**
 * Variant of SysexTransmitter with its own codes.
 *
 * <h3>Codes</h3>
 * <ul>
 *   <li>requestCode() -> 0x1062</li>
 *   <li>ackCode() -> 0x1063</li>
 *   <li>Send message type: 0x1065 (differs from parent)</li>
 * </ul>
 */
public final class SysexRequest extends SysexTransmitter
{
  public SysexRequest(lorviDex.signal.Signal signal)
  {
    super(signal);
  }
  
  @Override
  public final int requestCode()
  {
    return 0x1062;
  }
  
  @Override
  public final int ackCode()
  {
    // The ack code equals the parent's request code, 0x1063.
    return 0x1063;
  }
  
  @Override
  public final void sendPacket(lorviDex.frame.Frame port, byte[] request, lorviDex.bus.MessageBus sink)
  {
    var message = new lorviDex.protocol.Message();
    // Requests from this class go out as type 0x1065 instead of the parent's 0x1067.
    message.header.command = 0x1065;
    message.payload = request;
    sink.outbox.post(message, this);
  }
}
