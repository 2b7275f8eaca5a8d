package lorviDex.sysex;

/**
 * Packet codes; all logic is in the parent class.
 */
public final class PortConfig extends lorviDex.packet.PacketCodes
{
  /**
   * This class only supplies the three codes; all behaviour comes from PacketCodes.
   */
  public PortConfig(lorviDex.signal.Signal signal)
  {
    super(signal);
  }
  
  @Override
  public final int opcodeA()
  {
    return 0x1000;
  }
  
  @Override
  public final int opcodeB()
  {
    return 0x100c;
  }
  
  @Override
  public final int lengthCode()
  {
    return 0x0104;
  }
}
