package lorviDex.notes;

import lorviDex.channel6.DataSource;
import lorviDex.conversion.Convertible;
import lorviDex.convert.Context;
import lorviDex.strips.ChannelStrip;

/**
 * Stand-in: the note and controller mapping of a strip's remote-control values, whose number table
 * is not known to this build; the values it describes are plain numbers without named choices.
 */
public final class NoteMapping {
  private NoteMapping() {
  }

  /** The mapping of one value of a strip (0 the target channel, 1 the level). */
  public static final class NoteFromCc implements Convertible {
    public final DataSource<?> source;
    public final ChannelStrip strip;
    public final int index;

    public NoteFromCc(DataSource<?> source, ChannelStrip strip, int index) {
      this.source = source;
      this.strip = strip;
      this.index = index;
    }

    @Override
    public Context getConverter() {
      return null;
    }
  }
}
