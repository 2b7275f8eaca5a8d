/*
 * Binds a setting to one track of the host data source, picked by index. Type 0 shows a text
 * source: title, elapsed time, remaining time or playlist name. Any other type drives a transport
 * control or a trim through the inherited binding. createNode builds a menu whose tags ("idx",
 * "type", "src", "valIdx") match the config keys, so a menu choice sets those fields. activate
 * resolves selectedTrack and either attaches valueListener or installs a binding, and reset undoes
 * both.
 */
package lorviDex.channel5;

import lorviDex.context.Context;
import lorviDex.binding2.BooleanBinding;
import lorviDex.binding2.FloatBinding;
import lorviDex.config.JsonObject;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.channel6.DataSource;
import lorviDex.param.ParamNode;
import lorviDex.track.Track;
import lorviDex.track.Value;
import lorviDex.format.Format;

public class PlayerParam extends SettingBase {
   /**
    * One shared instance, so the exact object added in activate can be removed again in reset.
    */
   final private
   ValueListener valueListener = new ValueListener();
   private Track selectedTrack;
   /**
    * Position in the data source's track array; a value outside the array leaves selectedTrack
    * null.
    */
   protected
   int index = 0;
   /**
    * 0 selects the "Labels" branch of the menu; 1, the "Controls" branch, selects control sources.
    */
   private
   int type = 0;
   /**
    * Meaning depends on type: under type 0 codes 0-3 are title, elapsed, remaining and playlist;
    * otherwise 0, 2 and 4-8 are transport controls and 9 is a trim.
    */
   private
   int source = 0;
   /**
    * Which entry of the track's trims is bound when source is 9.
    */
   private
   int valueIndex = 0;
   public PlayerParam(final Context context) {
      // Uses "usbply" as the store key.
      this("usbply", context);
   }
   public PlayerParam(final String storeKey, final Context context) {
      super(storeKey, context);
   }
   @Override
   public final String getLabel() {
      // Codes not listed in either switch fall through to the empty string at the end.
      final int type = this.type;
      if (type == 0)
         switch (source) {
            case 0:
               return "Title";
            case 1:
               return "ETime";
            case 2:
               return "RTime";
            case 3:
               return "Playlist";
         }
      else
         switch (source) {
            case 0:
               return "Stop";
            case 2:
               return "Play";
            case 4:
               return "Rec";
            case 5:
               return "FFW";
            case 6:
               return "REW";
            case 7:
               return "Next";
            case 8:
               return "Previous";
         }
      return "";
   }
   @Override
   public final String getValueText() {
      final Track track = selectedTrack;
      if (track == null)
         return "";
      if (type == 0)
         switch (source) {
            case 0:
               return Parameter.valueOr(track.getTitle(), "");
            case 1:
               // A missing elapsed time is formatted as zero rather than left blank.
               return Format.formatTime((long) Parameter.valueOr(track.getElapsedTime(), Integer.valueOf(0)).intValue());
            case 2:
               return Format.formatTime((long) Parameter.valueOr(track.getRemainingTime(), Integer.valueOf(0)).intValue());
            case 3:
               return Parameter.valueOr(track.getPlaylistName(), "");
         }
      switch (source) {
         case 0:
            return textOf(track.getStop());
         case 2:
            return textOf(track.getPlay());
         case 4:
            return textOf(track.getRecord());
         case 5:
            return textOf(track.getFastForward());
         case 6:
            return textOf(track.getRewind());
         case 7:
            return textOf(track.getNext());
         case 8:
            return textOf(track.getPrevious());
      }
      return "";
   }
   @Override
   public final void activate() {
      // The track array is read again on each activation, so index is resolved against the current
      // data source.
      final Track[] tracks = super.host.getDataSource().tracks;
      // For example, index 3 with two tracks gives null, and activate returns without binding or
      // calling super.activate.
      selectedTrack = index < 0 || index >= tracks.length ? null : tracks[index];
      final Track track = selectedTrack;
      if (track == null)
         return;
      // Text sources register valueListener instead of a binding, so changes are dispatched as
      // they arrive; the playlist source (3) gets no listener.
      if (type == 0) {
         if (source == 0)
            addValueListener(track.getTitle(), valueListener);
         else if (source == 2)
            addValueListener(track.getRemainingTime(), valueListener);
         else if (source == 1)
            addValueListener(track.getElapsedTime(), valueListener);
         super.activate();
         return;
      }
      // bindValue returns false when the track lacks the chosen control, and activation then stops
      // before super.activate.
      switch (source) {
         case 0:
            if (bindValue(track.getStop()) == false)
               return;
            break;
         case 2:
            if (bindValue(track.getPlay()) == false)
               return;
            break;
         case 4:
            if (bindValue(track.getRecord()) == false)
               return;
            break;
         case 5:
            if (bindValue(track.getFastForward()) == false)
               return;
            break;
         case 6:
            if (bindValue(track.getRewind()) == false)
               return;
            break;
         case 7:
            if (bindValue(track.getNext()) == false)
               return;
            break;
         case 8:
            if (bindValue(track.getPrevious()) == false)
               return;
            break;
         // A trim is bound as a float; if there are no trims or valueIndex is out of range,
         // activation stops unbound.
         case 9:
            final Parameter[] trims = track.getTrims();
            if (trims == null || valueIndex < 0 || valueIndex >= trims.length)
               return;
            final FloatBinding binding = new FloatBinding(this);
            binding.bind(trims[valueIndex]);
            super.binding = binding;
            break;
      }
      super.activate();
   }
   @Override
   public final void readConfig(final JsonObject data) {
      // Copies the current fields into data under the same keys that writeConfig reads.
      data.putInt("type", type);
      data.putInt("src", source);
      data.putInt("idx", index);
      data.putInt("valIdx", valueIndex);
      return;
   }
   @Override
   public void writeConfig(final JsonObject data) {
      // type and source keep their current values when a key is absent, while index and valueIndex
      // fall back to 0.
      type = data.getInt("type", type);
      source = data.getInt("src", source);
      index = data.getInt("idx", 0);
      valueIndex = data.getInt("valIdx", 0);
      return;
   }
   @Override
   public final void reset() {
      // The current binding is unbound here first; super.reset then swaps in the null binding.
      binding.unbind();
      super.reset();
      final Track track = selectedTrack;
      if (track == null)
         return;
      // All three listeners are removed whatever the source, so reset does not need to know which
      // one activate attached.
      removeValueListener(track.getTitle(), valueListener);
      removeValueListener(track.getRemainingTime(), valueListener);
      removeValueListener(track.getElapsedTime(), valueListener);
      selectedTrack = null;
      return;
   }
   @Override
   public final ParamNode createNode() {
      // Tree: "Player" (tag idx) holds one node per track (data j, tag type), each with "Labels"
      // (data 0) and "Controls" (data 1), both tagged src.
      final ParamNode n = ParamNode.of("Player");
      n.tag = "idx";
      final DataSource dataSource = super.host.getDataSource();
      for (int j = 0; j < dataSource.tracks.length; j++) {
         final Track track = dataSource.tracks[j];
         final String name = track.getName();
         final ParamNode l = ParamNode.of("Labels").setData(0);
         l.tag = "src";
         final ParamNode r = ParamNode.of("Title").setData(0);
         r.filter = 0;
         l.add(r);
         final ParamNode s = ParamNode.of("Playlist name").setData(3);
         s.filter = 0;
         l.add(s);
         final ParamNode t = ParamNode.of("Elapsed Time").setData(1);
         t.filter = 0;
         l.add(t);
         final ParamNode u = ParamNode.of("Remaining Time").setData(2);
         u.filter = 0;
         l.add(u);
         final ParamNode o = ParamNode.of(name).setData(j);
         o.tag = "type";
         o.add(l);
         final ParamNode p = ParamNode.of("Controls").setData(1);
         p.tag = "src";
         o.add(p);
         // A control is offered only when the track provides it, matching the null check in
         // bindValue.
         if (track.getPlay() != null) {
            final ParamNode v = ParamNode.of("Play").setData(2);
            v.filter = 1;
            p.add(v);
         }
         if (track.getStop() != null) {
            final ParamNode v = ParamNode.of("Stop").setData(0);
            v.filter = 1;
            p.add(v);
         }
         if (track.getRecord() != null) {
            final ParamNode v = ParamNode.of("Rec").setData(4);
            v.filter = 1;
            p.add(v);
         }
         if (track.getFastForward() != null) {
            final ParamNode v = ParamNode.of("FFW").setData(5);
            v.filter = 1;
            p.add(v);
         }
         if (track.getRewind() != null) {
            final ParamNode v = ParamNode.of("REW").setData(6);
            v.filter = 1;
            p.add(v);
         }
         if (track.getNext() != null) {
            final ParamNode v = ParamNode.of("Next").setData(7);
            v.filter = 1;
            p.add(v);
         }
         if (track.getPrevious() != null) {
            final ParamNode v = ParamNode.of("Prev").setData(8);
            v.filter = 1;
            p.add(v);
         }
         // "Trim" is tagged valIdx, so three trims give "Trim 1" to "Trim 3" with data 0 to 2,
         // stored as valueIndex.
         final Parameter[] trims = track.getTrims();
         if (trims != null) {
            final ParamNode w = ParamNode.of("Trim").setData(9);
            w.tag = "valIdx";
            p.add(w);
            for (int trimIndex = 0; trimIndex < trims.length; trimIndex++) {
               final ParamNode trimNode = ParamNode.of("Trim " + (trimIndex + 1)).setData(trimIndex);
               trimNode.filter = 2;
               w.add(trimNode);
            }
         }
         n.add(o);
      }
      // The "Player" node is wrapped in an empty root node.
      return ParamNode.empty().add(n);
   }
   private
   boolean bindValue(final Parameter<Value> parameter) {
      if (parameter == null)
         return false;
      final BooleanBinding binding = new BooleanBinding(this);
      binding.bind(Value.toActive(parameter));
      super.binding = binding;
      return true;
   }
   private static
   String textOf(final Parameter<Value> parameter) {
      if (parameter == null)
         return "";
      final Value value = parameter.get();
      if (value == null)
         return "";
      return value.label;
   }
   private static
   void addValueListener(final Parameter parameter, final ValueListener listener) {
      if (parameter == null)
         return;
      parameter.addListener(listener);
   }
   private static
   void removeValueListener(final Parameter parameter, final ValueListener listener) {
      if (parameter == null)
         return;
      parameter.removeListener(listener);
   }
   final
   class ValueListener implements ParameterListener {
      private ValueListener() {
      }
      @Override
      public final void dataChanged(final Object previous, final Object current) {
         // The previous value is ignored; only the current one is forwarded.
         dispatch(false, true, current, 0);
      }
   }
}
