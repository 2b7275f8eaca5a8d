package lorviDex.sicontrols;

import lorviDex.dynamics2.ControlGroup;
import lorviDex.param.Parameter;
import lorviDex.sisection.SiSectionBuilder;
import lorviDex.values.ParamConstant;

/**
 * The settings group of a Soundcraft Si strip: its name, read from the console with the given
 * label as fallback.
 */
public final class NamedControls extends ControlGroup {

    public NamedControls(SiSectionBuilder<?, ?> section, String label) {
        final String address = section.getAddresses() == null ? null : section.getAddresses().getNameText();
        if (address == null) {
            setName(new ParamConstant<>(lorviDex.observable.Observables.of(""), label));
            return;
        }
        final Parameter<String> name = section.node.factory.create(address, "");
        section.timer.register(name);
        setName(new ParamConstant<>(name, label));
    }
}
