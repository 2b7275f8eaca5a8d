package lorviDex.routing8;

import lorviDex.model2.ModelSettings;

/**
 * Synchronizes source selection data between the channel strips and a patcher.
 */
public final class RoutingSync implements lorviDex.param.ParameterListener<byte[]>
{
  lorviDex.fx.RouterNode sink;
  lorviDex.channel6.DataSource<?>  source;
  lorviDex.channels3.Channel range;

  // Listener on the strips - sync patcher when the UI changes
  final lorviDex.param.ParameterListener listener = (value, origin) ->
  {
    if (origin == this) return;  // Ignore our own changes
    var buffer = sink.getBuffer();

    var data = new lorviDex.stream.ByteStream(buffer);
    for (int i = 0; i < range.width; i++)
    {
      var strip = source.strips[range.start + i];

      // Convert config state to patcher value:
      // - 0 if ABCD is off (unpatched)
      // - parameter value + 1 if ABCD is on (patched)
      var config = strip.config;
      boolean patched = config.getTyped(ModelSettings.abcdOnParam).getValue();
      // Example: a patched strip with parameter value 3 writes 4, and an unpatched strip writes 0
      // whatever its parameter holds.
      int     index   = patched ? config.getSelector().getValue() + 1 : 0;
      // Each strip writes exactly one byte, in range order, so the buffer lines up with
      // range.offset + i.
      data.writeByte((byte) index);
    }
    var b = data.toArray();

    // The whole range is resent on every change and tagged with this as origin, so dataChanged
    // skips the echo.
    sink.send(b,this);
  };

  public RoutingSync(lorviDex.fx.RouterNode sink,
                     lorviDex.channel6.DataSource<?> source,
                     lorviDex.channels3.Channel  range)
  {
    this.sink = sink;
    this.source = source;
    this.range = range;

    // Sync patcher → UI when patcher is changed externally
    sink.addListener(this);

    // Sync UI → patcher when user changes source selection
    for (int i = 0; i < range.width; i++)
    {
      var      strip = source.strips[range.start + i];
      var parameter = strip.config.getSelector();

      var      parameters = (ModelSettings)strip.config;
      var abcd = parameters.getTyped(ModelSettings.abcdOnParam);

      // Both the on flag and the source parameter are watched, so changing either resends the full
      // range.
      abcd.addListener(listener);
      parameter.addListener(listener);
    }
  }

  /**
   * Callback from patcher (sink) - update UI to reflect patch state.
   */
  @Override
  public final void dataChanged(byte[] data, Object origin)
  {
    // Ignore our own changes to prevent feedback loop
    if (origin == this) return;

    // Apply patcher state to UI
    var stream = new lorviDex.stream.ByteStream(data);

    for (int i = 0; i < range.width; i++)
    {
      // Masking with 0xFF reads the byte unsigned, so stored values of 128 to 255 do not come back
      // negative.
      var value = stream.readByte() & 0xFF;
      var patched = value != 0;

      if (patched) value--;  // Undo the +1 from listener

      var strip = source.strips[range.start + i];
      var parameter = strip.config.getSelector();

      // A strip without a parameter still consumes its byte, which keeps later strips aligned with
      // the stream.
      if (parameter != null)
      {
        var parameters = (ModelSettings)strip.config;

        // Passing this as origin makes the strip listener return early, so no update goes back to
        // the patcher.
        parameters.getTyped(ModelSettings.abcdOnParam).setValue(patched,this);
        parameter.setValue(value,this); // Update underlying value
      }
    }
  }
}
