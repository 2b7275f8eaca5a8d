/*
 * Setup page 100 that lists routing switches. It adds one Matrix Mode entry per mix channel that
 * has a matrix-mode parameter, plus a Global Headphones as Mix entry when the console offers a
 * HeadphoneRouting service.
 */
package lorviDex.setupmodules;

import lorviDex.param.Parameter;
import lorviDex.channel13.MatrixRouting;
import lorviDex.strips.ChannelStrip;
import lorviDex.mixer10.ConsoleSetupPage;
import lorviDex.headphones.HeadphoneRouting;
import lorviDex.state.GameState;
import lorviDex.entries.ItemEntry;
import lorviDex.items.ItemGroup;

import java.util.ArrayList;
import java.util.List;

public final class MatrixModeProvider extends ConsoleSetupPage {
  public MatrixModeProvider(GameState state) {
    super(state, 100);
  }

  @Override
  public final List<ItemGroup> getRouteItems() {
    List<ItemGroup> items = new ArrayList();
    ItemGroup group = new ItemGroup("Matrix Mode");
    // Walks only the layout's mixes, from mix.start to start + width - 1.
    // Channels without a matrix-mode route are skipped.
    for (int i = 0; i < console.layout.mix.width; i++) {
      ChannelStrip channelStrip;
      Parameter parameter;
      // channels must hold at least mix.start + mix.width entries; for example, start 8 and width
      // 4 reads indices 8 to 11.
      if ((channelStrip = console.channels[i + console.layout.mix.start]).main != null && (parameter = channelStrip.main.getTyped(MatrixRouting.matrixMode)) != null) {
        group.add(ItemEntry.item(channelStrip.config.name.getText(), parameter).withDescription("Converts the mix to a matrix"));
      }
    }
    // An empty Matrix Mode group is left out, so the result may hold only Global or nothing at
    // all.
    if (!group.items.isEmpty()) {
      items.add(group);
    }
    HeadphoneRouting routing;
    // When both groups are present, Global always comes after Matrix Mode.
    if ((routing = console.services.find(HeadphoneRouting.class)) != null) {
      group = new ItemGroup("Global");
      items.add(group);
      group.add(ItemEntry.item("Headphones as Mix", routing.parameter).withDescription("Uses the headphone output as two additional mixes"));
    }
    return items;
  }
}
