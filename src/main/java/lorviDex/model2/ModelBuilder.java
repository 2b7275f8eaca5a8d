/*
 * A module view whose model comes from createModel as ModelSettings. configure fills that model
 * with a local ABCD switch, three empty link slots and a model index. It also binds an index
 * selector and a switch selector, both addressed at data.address.
 */
package lorviDex.model2;

import lorviDex.channel7.ChannelBase;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.options.LinkItem;
import lorviDex.module.ModuleBase;
import lorviDex.observable.Observables;
import lorviDex.selectors.ModelSelectors;
import lorviDex.selectors.SwitchSelectors;

public final class ModelBuilder extends ModuleBase {
	public ModelBuilder(ChannelBase m, String o) {
		super(m, o);
	}

	@Override
	public final void configure(ControlGroup ctrl) {
		// The cast only holds for a ControlGroup produced by createModel, so configure must be
		// given that object.
		ModelSettings controls = (ModelSettings) ctrl;
		// ABCD switch state
		Observables switchParam = Observables.of(false);
		// The switch starts false and is marked local.
		controls.put(ModelSettings.abcdOnParam, switchParam).markLocal();
		// Three empty link slots
		controls.modelSlots = new LinkItem[] {
			new LinkItem(Observables.of(0), Observables.of(0), ""),
			new LinkItem(Observables.of(0), Observables.of(0), ""),
			new LinkItem(Observables.of(0), Observables.of(0), "")
		};

		// Add parameter to select model
		controls.modelIndex = Observables.of(0);

		// Model and switch selectors bound to the module address
		controls.bindSelectors(
			Observables.create(null, null, data.initialModel, null, new ModelSelectors.IndexSelector(controller, data.address, 0)),
			Observables.create(null, null, 0, null, new SwitchSelectors.SwitchSelector(controller, data.address, 0))
		);
	}

	@Override
	public final ControlGroup createModel() {
		// Gives configure the concrete ModelSettings type it casts to.
		return new ModelSettings();
	}
}
