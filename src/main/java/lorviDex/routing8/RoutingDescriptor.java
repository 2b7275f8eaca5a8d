/*
 * Gives RegionLayout fixed stride, offset and count values and a list of regions, each tying a
 * mixer channel range to a slot number.
 */
package lorviDex.routing8;

/**
 * Region layout of the routing data.
 */
public final class RoutingDescriptor extends lorviDex.fx.RegionLayout
{
  public RoutingDescriptor(lorviDex.qumixer.MixerBase mixer)
  {
    super(mixer);
  }

  @Override
  public final int stride()
  {
    return 20;
  }

  @Override
  public final int offset()
  {
    return 28;
  }

  @Override
  public final int count()
  {
    return 39;
  }

  @Override
  public final Region[] regions()
  {
    // Main and stMain share slot 25. The main region's last argument is stMain.width << 1, which
    // is 2 for one stereo main.
    return new Region[]
    {
      new Region(mixer.input , 0, 8,0),
      new Region(mixer.input , 1, 9,0),

      new Region(mixer.group, 0,21,0),
      new Region(mixer.stGroup, 0,22,0),

      new Region(mixer.fxSend, 0,23,0),
      new Region(mixer.stMix, 0,24,0),

      new Region(mixer.main, 0,25, mixer.stMain.width <<1),
      new Region(mixer.stMain, 0,25,0),
      new Region(mixer.matrix , 0, 26,0),
      new Region(mixer.stMatrix , 0, 27,0),
    };
  }

}
