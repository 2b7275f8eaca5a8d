package lorviDex.channel10;

import lorviDex.keys.Keyed;
import lorviDex.console.Console;
import lorviDex.convert.Context;
import lorviDex.keys.ParamMapper;
import lorviDex.message.Message;
import lorviDex.channel6.DataSource;
import lorviDex.strips.ChannelStrip;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.options.Option;
import lorviDex.sync.ParamRegistry;
import lorviDex.util.Registry;

import java.util.HashMap;
import java.util.Map;

import serialisation.ConsoleValueOuterClass;
import serialisation.ParameterOuterClass;

/**
 * Parameter holding a console value list whose entries mirror a boolean flag per strip.
 * A received list sets the flags of the listed strips and clears all others; switching
 * a flag adds or removes the strip's entry and publishes the new list.
 */
public final class ConsoleValueListProperty implements Parameter<Object> {
  private final Registry.Filter<Parameter<Boolean>, ChannelStrip, Integer> factory;
  private final DataSource<?> source;
  private final ParamMapper paramMapper;
  private final String name;
  private final int index;

  private ConsoleValueOuterClass.ConsoleValueList valueList;

  public ConsoleValueListProperty(String name, ParamMapper paramMapper, Console console, int index, Registry.Filter factory) {
    this.name = name;
    this.factory = factory;
    source = console;
    this.paramMapper = paramMapper;
    this.index = index;
    // Only strips with controls get a flag listener; indexedValues and onMessage skip the same
    // strips, so the three stay in step.
    for (var strip: console.strips)
      if (strip.config != null)
        ((Parameter) factory.get(strip, index)).addListener(new ValueObserver(strip));
  }

  @Override
  public Keyed getKey() {
    return null;
  }

  @Override
  public void setKey(Keyed keyed) {
  }

  @Override
  public String getAddress() {
    return name;
  }

  @Override
  public void apply(Message message) {
    var value = (ConsoleValueOuterClass.ConsoleValue) message.value;
    // A message without a list is ignored and the last received list is kept.
    if (!value.hasList()) return;
    valueList = value.getList();

    // switch on the flags of all strips in the list
    var strips = indexedValues();
    // A flag is written only when it differs. Flags already true are left untouched.
    for (var channel: strips.keySet()) {
      var input = factory.get(channel, index);
      if (!input.getValue())
        input.setValue(Boolean.TRUE, null);
    }

    // switch off the flags of all strips not in the list
    for (var strip: source.strips) {
      if (strip.config != null && !strips.containsKey(strip)) {
        var input = factory.get(strip, index);
        if (input.getValue()) input.setValue(Boolean.FALSE, null);
      }
    }
  }

  /**
   * Maps each strip with controls that an entry of the value list points to onto the
   * position of that entry in the list.
   */
  Map<ChannelStrip, Integer> indexedValues() {
    Map<ChannelStrip, Integer> strips = new HashMap<>();
    // The list position is kept so that ValueObserver can remove exactly that entry. Entries with
    // no path match, or pointing at a strip without controls, are skipped. If two entries name the
    // same strip, the later position wins.
    var idxValues = valueList.getContentsList();
    for (int i = 0; i < idxValues.size(); i++) {
      var idxValue = idxValues.get(i);
      var pathMatch = paramMapper.find(idxValue.getPathType());
      if (pathMatch != null) {
        // Strip index is the match index plus its offset; for example, index 3 with offset 16
        // selects strips[19].
        var idx = pathMatch.index() + pathMatch.offset;
        var channel = source.strips[idx];
        if (channel.config != null) {
          strips.put(channel, i);
        }
      }
    }
    return strips;
  }

  @Override
  public void setValue(Object newValue, Object oldValue) {
  }

  @Override
  public void changeValue(Object newValue, Object oldValue) {
  }

  @Override
  public void setValueFrom(Object newValue, Object oldValue, Parameter<Object> origin) {
  }

  @Override
  public Object getValue() {
    return null;
  }

  @Override
  public Context getContext() {
    return null;
  }

  @Override
  public Option[] getOptions() {
    return new Option[0];
  }

  @Override
  public void addListener(ParameterListener<Object> listener) {
  }

  @Override
  public void removeListener(ParameterListener<Object> listener) {
  }

  @Override
  public void dispose() {
  }

  @Override
  public void assign(Object value) {
  }

  @Override
  public byte[] toBytes() {
    return new byte[0];
  }

  final class ValueObserver implements ParameterListener {
    final ChannelStrip strip;

    ValueObserver(ChannelStrip strip) {
      this.strip = strip;
    }

    /**
     * Adds or removes the strip's entry when its flag changes, then publishes the new list.
     */
    @Override
    public void dataChanged(Object newValue, Object oldValue) {
      Boolean flag = (Boolean) newValue;
      // Nothing is published before a list has been received, or when there is no previous value.
      if (oldValue == null || property().valueList == null) return;
      var selectList = property().indexedValues();
      // When the flag already agrees with the list there is nothing to change. This also stops the
      // echo when onMessage sets flags from a received list.
      if (flag.booleanValue() == selectList.containsKey(strip)) return;
      var listBuilder = property().valueList.toBuilder();
      if (flag) {
        var newKey = ParamMapper.subKey(strip);
        var newEntry = ConsoleValueOuterClass.ConsoleValue.newBuilder().setPathType(newKey).build();
        listBuilder.addContents(newEntry);
      } else {
        var idx = selectList.get(strip);
        if (idx == null) {
          return;
        }
        listBuilder.removeContents(idx);
      }
      // drop trailing entries whose path type is -1
      int lastIdx = listBuilder.getContentsCount();
      while (lastIdx > 0) {
        var x = listBuilder.getContents(--lastIdx);
        if (x.getPathType().getType() != -1) break;
        listBuilder.removeContents(lastIdx);
      }
      property().valueList = listBuilder.build();

      var contextParams = ParameterOuterClass.Parameter.newBuilder();
      contextParams.setName(property().name);
      var valueBuilder = ConsoleValueOuterClass.ConsoleValue.newBuilder().setList(property().valueList);
      contextParams.setValue(valueBuilder.build());
      // The new list is stored locally in any case, but it is only sent on when the source's
      // controller is a ParamRegistry.
      var controller = property().source.registry;
      if (controller instanceof ParamRegistry)
        ((ParamRegistry) controller).update(property().name, contextParams.build());
    }

    private ConsoleValueListProperty property() {
      return ConsoleValueListProperty.this;
    }
  }
}
