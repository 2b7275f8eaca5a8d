/*
 * Mixer configuration with fixed widths and counts, plus an optional pair of stereo send and
 * return channels switched on by the device's "ufx" control flag. When the flag is set, the
 * constructor switches to a UfxChannelLists layout and gives both extra channels a width of eight.
 * It places the send after the stereo FX send in the input and group lists, and gives the return
 * the input's slots. configure then installs fixed identification bytes.
 */
package lorviDex.dlive.ufx;

import lorviDex.channels3.Channel;
import lorviDex.channel8.DrBoxIdentification;
import lorviDex.device2.Device;
import lorviDex.mixer.ConfigurableMixer;

import java.util.List;

public final class DliveUfxConfig extends ConfigurableMixer {

  public static final String[] labels = { "A", "B", "C", "D" };
  public Channel ufxSend = new Channel("UFX Snd", "UFX", 101);
  public Channel ufxReturn = new Channel("UFX Ret", "UFX R", 102);

  public DliveUfxConfig(Device device) {
    super(false);
    active.width = 1;
    input.width = 128;
    fxReturn.width = 16;
    dca.width = 24;
    // A missing flag counts as false, which leaves both extra channels out of the lists and the
    // layout unchanged.
    if (device.getControls().getBoolean("ufx", false)) {
      layout = new UfxChannelLists(this);
      ufxSend.stereo = true;
      ufxSend.width = 8;
      input.insertAfter(stFxSend, ufxSend);
      group.insertAfter(stFxSend, ufxSend);
      ufxReturn.stereo = true;
      ufxReturn.width = 8;
      ufxReturn.slots = input.slots;
    }
    configure();
  }

  @Override public final void configure() {
    DrBoxIdentification identification = new DrBoxIdentification();
    identification.byte1 = 2;
    identification.byte2 = 2;
    identification.byte3 = 8;
    identification.byte4 = 2;
    identification.byte5 = 4;
    identification.byte6 = 3;
    identification.byte7 = 2;
    identification.byte8 = 2;
    identification.byte9 = 3;
    identification.byte11 = 1;
    setIdentification(identification);
  }

  @Override public final int getTotalWidth() {
    // Both extra widths are added whether or not the flag was set.
    return super.getTotalWidth() + ufxReturn.width + ufxSend.width;
  }

  @Override public final void addSubBuses(List<Channel> list) {
    super.addSubBuses(list);
    addIfEnabled(ufxReturn, list);
  }

  @Override public final void addGroupBuses(List<Channel> list) {
    super.addGroupBuses(list);
    addIfEnabled(ufxSend, list);
  }

  @Override public final int busCount() {
    return 128;
  }

  @Override public final int groupCount() {
    return 64;
  }

  @Override public final int sendCount() {
    return 64;
  }

  @Override public final int matrixCount() {
    return 10;
  }

  @Override public final String getName() {
    return "dlive";
  }
}
