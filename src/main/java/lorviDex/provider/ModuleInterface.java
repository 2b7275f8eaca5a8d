package lorviDex.provider;

import lorviDex.ui.ControlItem;
import lorviDex.ui.ControlSection;

import java.util.List;

/**
 * A console module with a settings page (monitor and PAFL, general settings ...): its settings as
 * titled sections of rows.
 */
public interface ModuleInterface {

    /** The sections of the settings page, in display order. */
    List<ControlSection<ControlItem<?>>> getControls();
}
