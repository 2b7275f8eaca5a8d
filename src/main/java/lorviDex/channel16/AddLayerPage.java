package lorviDex.channel16;

import lorviDex.choice.ChoiceOption;
import lorviDex.layers.LayerManager;
import lorviDex.observable.Observables;
import lorviDex.screen.BaseScreen;
import lorviDex.screen.ScreenManager;
import lorviDex.selector.SimpleSelector;
import lorviDex.source.ChannelSource;
import lorviDex.state.GameState;
import lorviDex.xx.LabelWidget;

import java.util.List;

/**
 * The editor of one layer of the layers page, by the layer's index. Its contents are not part of
 * this build: the page says so, and Back returns to the layers page (activity 19, whose part it
 * is and whose id it shares).
 */
public final class AddLayerPage extends BaseScreen {
    /** The index of the layer among the layer manager's layers; -1 for none. */
    public final int layerIndex;
    private LabelWidget content;

    public AddLayerPage(GameState<?> state, int layerIndex) {
        super(state, 19);
        this.layerIndex = layerIndex;
    }

    @Override
    public void onShow() {
        screen.setTitle("Layer");
        screen.setSubtitle(null);
        if (content == null) {
            content = new LabelWidget(screen, "The layer editor is not part of this build.");
        }
        screen.setContent(content);
    }

    @Override
    public boolean onBackPressed() {
        screen.setActivity(screen.getActivity(19));
        return true;
    }

    /**
     * Picks the mix the channels of a layer control: "Any" (-99), the channels' own faders (-1) or
     * one of the mixes a layer can follow, as the layer manager lists them.
     */
    public static final class LayerSelectorWidget extends SimpleSelector {

        public LayerSelectorWidget(ScreenManager screen) {
            super(screen);
        }

        @SuppressWarnings("unchecked")
        public void bind(Observables<Integer> mix, LayerManager layerManager) {
            final List<ChoiceOption<ChannelSource>> sources = layerManager.getSourceChoices();
            final ChoiceOption<String>[] items = new ChoiceOption[sources.size()];
            for (int i = 0; i < items.length; i++) {
                final ChoiceOption<ChannelSource> source = sources.get(i);
                items[i] = ChoiceOption.of(String.valueOf(source.value), source.index);
            }
            bindSelection(mix, items);
        }
    }
}
