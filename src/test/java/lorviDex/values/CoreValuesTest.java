package lorviDex.values;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import lorviDex.binding3.ToggleBinding;
import lorviDex.channel3.EqGainParam;
import lorviDex.channel3.FrequencyParam;
import lorviDex.config.ConfigConverter;
import lorviDex.config.ConfigException;
import lorviDex.config.ConfigFileWriter;
import lorviDex.config.ConfigMapper;
import lorviDex.config.JsonObject;
import lorviDex.layout4.FaderLayout;
import lorviDex.layout4.FaderPreset;
import lorviDex.observable.Observables;
import lorviDex.settings.FaderMetering;
import org.junit.jupiter.api.Test;

class CoreValuesTest {
  @Test
  void valueSetThroughBindingReachesListenersWithItsSource() {
    Observables<Boolean> muted = Observables.of(true);
    ToggleBinding on = new ToggleBinding(muted, Observables.of(false), Observables.of(0));
    List<Object[]> seen = new ArrayList<>();
    on.addListener((value, source) -> seen.add(new Object[] {value, source}));

    on.setValue(true, "fader");

    assertFalse(muted.getValue());
    assertEquals(1, seen.size());
    assertEquals(true, seen.get(0)[0]);
    assertEquals("fader", seen.get(0)[1]);
  }

  @Test
  void linearContextMapsEndsAndMiddle() {
    EqGainParam gain = new EqGainParam();
    assertEquals(-15f, gain.toValue(0f), 1e-4);
    assertEquals(0f, gain.toValue(0.5f), 1e-4);
    assertEquals(15f, gain.toValue(1f), 1e-4);
    assertEquals(0.5f, gain.fromValue(0f), 1e-4);
    assertEquals(1f, gain.fromValue(15f), 1e-4);
    assertEquals("0.0 dB", gain.formatDisplay(0.5f));
  }

  @Test
  void logContextMapsEndsAndMiddle() {
    FrequencyParam freq = new FrequencyParam("Freq");
    assertEquals(20f, freq.toValue(0f), 0.01);
    assertEquals(632.46f, freq.toValue(0.5f), 0.5);
    assertEquals(20000f, freq.toValue(1f), 1);
    assertEquals(0.5f, freq.fromValue(632.46f), 1e-3);
    assertEquals(0f, freq.fromValue(5f));
    // Whole hundreds keep their zeros: 200 Hz is not "2 Hz".
    assertEquals("200 Hz", freq.formatDisplay(freq.fromValue(200f)));
  }

  @Test
  void settingsRoundTripKeepTheirKeyedFields() throws ConfigException {
    FaderMetering metering = new FaderMetering();
    metering.position = 3;
    metering.thin = true;
    ConfigFileWriter writer = new ConfigFileWriter();
    String text = writer.write(ConfigConverter.convert(metering, false));
    assertTrue(text.contains("\"pos\""));

    JsonObject read = writer.parse(text);
    FaderMetering back = ConfigMapper.map(new FaderMetering(), read, false);
    assertEquals(3, back.position);
    assertTrue(back.thin);
  }

  @Test
  void malformedSettingsTextIsRefused() {
    ConfigFileWriter writer = new ConfigFileWriter();
    assertThrows(ConfigException.class, () -> writer.parse("{\"pos\": 3,"));
    assertThrows(ConfigException.class, () -> writer.parse("{\"pos\" 3}"));
  }

  @Test
  void presetFromLayoutKeepsItsAutoResize() {
    FaderLayout layout = new FaderLayout();
    layout.autoResizeHiddenItems = true;
    assertTrue(new FaderPreset(layout).settings.autoResizeHiddenItems);
  }
}
