/*
 * A packet sender with request code 0x1063 and ack code 0x1064. sendPacket posts the request bytes
 * to the bus outbox as a message with command 0x1067.
 */
package lorviDex.sysex;

/**
 * Packet sender whose requests go out as messages of type 0x1067.
 */
public class SysexTransmitter extends lorviDex.packet.PacketSender
{
  public SysexTransmitter(lorviDex.signal.Signal signal)
  {
    super(signal);
  }
  
  @Override
  public int requestCode()
  {
    return 0x1063;
  }
  
  @Override
  public int ackCode()
  {
    return 0x1064;
  }
  
  @Override
  public void sendPacket(lorviDex.frame.Frame port, byte[] request, lorviDex.bus.MessageBus sink)
  {
    // SysexRequest overrides this method to post command 0x1065 instead.
    var message = new lorviDex.protocol.Message();
    message.header.command = 0x1067;
    message.payload = request;
    sink.outbox.post(message, this);
  }
}
