package lorviDex.sysex;

/**
 * Packet sender whose requests go out as messages of type 0x1067.
 */
public class SysexTransmitter extends lorviDex.packet.PacketSender
{
  public SysexTransmitter(lorviDex.address.Signal signal)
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
  public void sendPacket(lorviDex.port.Port port, byte[] request, lorviDex.sink.Sink sink)
  {
    var message = new lorviDex.message.Message();
    // Sent messages carry type 0x1067, which differs from both the request code and the ack code
    // returned here.
    message.type = 0x1067;
    message.payload = request;
    sink.out.send(message, this);
  }
}
