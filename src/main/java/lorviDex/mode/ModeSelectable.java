package lorviDex.mode;

import lorviDex.menu.ConfigurableMenu;
import lorviDex.param.Parameter;

/**
 * A strip section that comes in several models (such as the compressor models of a channel): the
 * model is picked by the value of a mode source, which is bound below the node under {@link #KEY}.
 */
public interface ModeSelectable extends ConfigurableMenu {
    String KEY = "model";

    Parameter<Integer> getModeSource();

    default void setModeSource(Parameter<Integer> source) {
        this.bind(KEY, source);
    }
}
