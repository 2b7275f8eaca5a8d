/*
 * Settings row that edits a numeric address stored under hiqnetAddr in a mixer entry's extras. The
 * text field is bound to the addressText parameter, and this class listens to that parameter. Each
 * change is parsed and clamped to 1..65534, then either written back into the text or stored
 * through an IntPreference binding. setMixState creates the binding and must run before refresh,
 * which attaches it.
 */
package lorviDex.mixstrips;

import lorviDex.mixer4.MixAccessPanel;
import lorviDex.screen.ScreenManager;
import lorviDex.geometry.Coordinate;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.filter.NumberFilter;
import lorviDex.observable.Observables;
import lorviDex.binding.Binding;
import lorviDex.mixers.MixerModel;
import lorviDex.pref.IntPreference;
import lorviDex.settings.MixerEntry;
import lorviDex.ui.Dimens;
import lorviDex.ui.ClickListener;
import lorviDex.layout.Container;
import lorviDex.layout.LinearContainer;
import lorviDex.textfield.TextFieldWidget;
import lorviDex.xx.LabelWidget;

public final class HiQNetAddressControl extends MixAccessPanel implements ParameterListener {
  private final Parameter<String> addressText = Observables.of("");
  public final LabelWidget appAddressField = new LabelWidget(screen, "App HiQNet address", 1);
  public final TextFieldWidget addressField = new TextFieldWidget(screen, "HiQNet address");
  private Binding<Integer> binding;

  public HiQNetAddressControl(ScreenManager screen) {
    super(screen);
    addressField.setValidator(new NumberFilter());
    // Shown until setMixState loads the stored value.
    addressField.setText("1337");
    addChild(appAddressField);
    addChild(addressField);
    addressText.addListener(this);
  }

  @Override
  public final void setMixState(MixerEntry bundle, MixerModel state, ClickListener metrics) {
    super.setMixState(bundle, state, metrics);
    binding = new Binding<Integer>(new IntPreference("hiqnetAddr", bundle.extra));
    // The stored value, or 1337 when the key is absent, goes into the parameter before the field
    // is bound to it.
    addressText.set(String.valueOf(bundle.extra.getInt("hiqnetAddr", 1337)),null);
    addressField.bind(addressText);
  }

  @Override
  public final void onLayoutRow(Container container, Coordinate coordinate) {
    addressField.setPosition(coordinate.x, coordinate.y);
    LinearContainer column;
    (column = new LinearContainer(Container.START, 0.0F * Dimens.margin)).align = Container.CENTER;
    column.add(appAddressField);
    column.add(addressField);
    column.build();
    container.add(column);
  }

  @Override
  public final void refresh() {
    super.refresh();
    binding.attach();
  }

  @Override
  public final void dataChanged(Object Key, Object Provider) {
    String p = (String) Key;
    boolean out1 = false;
    // Key carries the new text; null or empty text resets it to 1337 without storing anything.
    if(p == null || p.equals("")) {
      addressText.set("1337",null);
      return;
    }
    // Examples: "70000" clamps to 65534 and "0" clamps to 1, and both are written back into the
    // text; "500" passes unchanged and is stored through binding.set.
    int parsed;
    try {
      parsed = Integer.parseInt(p);
      out1 = true;
    } catch (NumberFormatException ignore) {
      // Non-numeric or int-overflowing text keeps out1 false, so it is rewritten as 1337.
      parsed = 1337;
    }
    // Unparsable or out-of-range text is replaced by the clamped value; valid input is stored
    int index;
    if((index = Math.max(Math.min(parsed, 0xfffe), 1)) != parsed || !out1) addressText.set(String.valueOf(index),null);
    else binding.set(index,null);
  }
}
