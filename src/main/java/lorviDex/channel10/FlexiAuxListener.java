package lorviDex.channel10;

import lorviDex.console.Console;
import lorviDex.param.ParameterListener;
import lorviDex.setup.ConsoleOptions;

/**
 * Keeps the send flags of the aux strips in step with their flexi aux
 * switches and reapplies them whenever one of those switches changes.
 */
public final class FlexiAuxListener implements ParameterListener {
  private final Console console;

  public FlexiAuxListener(Console console) {
    this.console = console;
    // Every strip in this group must carry a "busCfg.flexiAux" child; a missing one fails here,
    // because childOrNull's result is used directly.
    var previousLinks = console.groupByType(((ConsoleOptions) console.options).pre);
    for (var strip: previousLinks) {
      var marker = strip.listeners.childOrNull("busCfg.flexiAux").getValue();
      marker.addListener(this);
    }
    // Applied once on creation so that the send flags are correct before any switch changes.
    applyFlexiAux();
  }

  /**
   * Sets the flag of every send of the aux strips. Without flexi aux a send is flagged
   * when its bus is a main channel; with flexi aux it is flagged when its bus is a main
   * channel or a strip whose own flexi aux switch is off.
   *
   * @return true if a flag changed
   */
  private boolean applyFlexiAux() {
    boolean change = false;

    var previousLinks = console.groupByType(((ConsoleOptions) console.options).pre);
    var mainChannel = ((ConsoleOptions) console.options).mainChannels;
    for (var strip: previousLinks) {
      if (!(Boolean) strip.listeners.childOrNull("busCfg.flexiAux").getValue().getValue()) {
        for (var tap: strip.main.sends) {
          if (setBusFlag((AuxSend) tap, mainChannel.covers(tap.busIndex))) change = true;
        }
        continue;
      }

      for (var send: strip.main.sends) {
        var tap = (AuxSend) send;
        if (mainChannel.covers(send.busIndex)) {
          if (setBusFlag(tap, true)) change = true;
        } else if (setBusFlag(tap, !(Boolean) console.strips[send.busIndex].listeners.childOrNull("busCfg.flexiAux").getValue().getValue())) change = true;
      }
    }
    return change;
  }

  private static boolean setBusFlag(AuxSend tap, boolean flag) {
    // Returns whether the flag changed, so console.update runs only when at least one send
    // changed.
    if (tap.value == flag) return false;
    tap.value = flag;
    return true;
  }

  @Override
  public void dataChanged(Object newValue, Object oldValue) {
    if (applyFlexiAux()) console.update();
  }
}
