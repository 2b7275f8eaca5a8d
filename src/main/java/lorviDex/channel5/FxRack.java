/*
 * Binds this setting to one parameter of an effect rack slot. rackIndex picks the slot, clamped to
 * the slot range. paramIndex picks the value: -2 the rack's global amount, -1 the slot's float
 * parameter, otherwise the slot parameter at that index. activate attaches a RackBinding that
 * calls onChange, which deactivates, rebinds and reactivates. readConfig stores rackIndex and
 * paramIndex as "rack" and "val", and writeConfig loads them, keeping current values for missing
 * keys.
 */
package lorviDex.channel5;

import lorviDex.binding2.BoundParam;
import lorviDex.binding2.FloatBinding;
import lorviDex.channel6.DataSource;
import lorviDex.context.Context;
import lorviDex.effects.EffectBank;
import lorviDex.effects.EffectNode;
import lorviDex.config.JsonObject;
import lorviDex.links.LinkKeys;
import lorviDex.menu.Listener;
import lorviDex.menu.Menu;
import lorviDex.menu.PathJoiner;
import lorviDex.param.ParamNode;
import lorviDex.param.Parameter;
import lorviDex.rack.RackBinding;
import lorviDex.rack.RackLinks;

public final class FxRack extends SettingBase implements Listener {
	public int rackIndex;
	public int paramIndex;
	private EffectBank<?> rack;
	private RackBinding rackBinding;
	private EffectNode currentParam;

	public FxRack(Context context) {
		super("fx", context);
	}

	@Override
	public final void increment() {
		// Only paramIndex advances, without a bound; the new value is used at the next rebind.
		paramIndex++;
	}

	@Override
	public final String expandTemplate(final String template) {

		String result = super.expandTemplate(template);
		// "[fx]" is replaced by the slot title only once a slot has been bound.
		if (currentParam != null && result.contains("[fx]")) result = result.replace("[fx]", currentParam.getTitle());
		return result;
	}

	@Override
	public final String getLabel() {

		// Without a bound slot the label is built from the indices. For example, rackIndex 0 and
		// paramIndex 3 give "FX 1 - 4".
		if (paramIndex == -2) return "Global Tap";
		else if (currentParam == null) {
			final String prefix = "FX "+ (rackIndex + 1) +" - ";
			if (paramIndex == -1) return prefix +"Tap Delay";
			else return prefix + (paramIndex + 1);
		} else return binding.getUnitName();
	}

	@Override
	public final void activate() {

		// With no effect rack in the data source, nothing is bound and the superclass is not
		// activated.
		if ((rack = host.getDataSource().effects) == null) return;
		final EffectNode[] nodes = rack.slots;
		// Clamps rackIndex into the slot range: with 4 slots, 7 becomes 3 and -1 becomes 0.
		final int index = Math.min(Math.max(0, rackIndex), nodes.length - 1);
		(rackBinding = new RackBinding(PathJoiner.joinPath(rack.getName(), LinkKeys.rackKey, index), this)).attach(rack);
		rebind();
		super.activate();
	}

	private void rebind() {

		// The previous binding is released first; when no value source resolves, the setting stays
		// unbound.
		binding.unbind();
		currentParam = rack.slots[Math.min(Math.max(0, rackIndex), rack.slots.length - 1)];
		final Parameter<?> source;
		if ((source = resolveValueSource()) == null) return;
		((lorviDex.binding2.BoundParam) (binding = createBinding(source))).bind(source);
	}

	@Override
	public final void reset() {
		super.reset();
		if (rackBinding != null) rackBinding.detach();
		currentParam = null;
	}

	@Override
	public final void onChange(Menu menu, String link, Object oldValue) {
		// Deactivated around rebind so the old binding is not active while it is replaced.
		setActive(false);
		rebind();
		setActive(true);
	}

	@Override
	public final ParamNode createNode() {
		final ParamNode root = ParamNode.empty();
		final ParamNode rootParam;
		(rootParam = ParamNode.of("Effect Rack")).tag = "rack";
		final ParamNode rackParam = rootParam;
		root.add(rackParam);

		final DataSource source;
		if ((source = host.getDataSource()).effects == null) return root;
		// The "Global" entry appears only when the rack has an amount parameter. Its data 0
		// selects rack 0, and its child -2 selects the global amount.
		if (source.effects.amount != null) {
			final ParamNode global;
			(global = ParamNode.of("Global")).tag = "val";
			global.setData(0);

			final ParamNode globalParam;
			(globalParam = ParamNode.of("Global Tap Time").setData(-2)).filter = 0;
			global.add(globalParam);
			rackParam.add(global);
		}

		// Each slot entry's data is its slot index and sets "rack". Its children set "val": -1 for
		// tap time, then each rack parameter's own index.
		int index = 0;
		final EffectNode[] nodes = source.effects.slots;
		final int length = nodes.length;
		for (int i = 0; i < length; i++) {

			final EffectNode param = nodes[i];
			final ParamNode paramItem = ParamNode.of(param.getTitle());
			paramItem.tag = "val";
			final ParamNode currentParam = paramItem.setData(index);
			final ParamNode tapTime;
			(tapTime = ParamNode.of("Tap Time").setData(-1)).filter = 0;
			currentParam.add(tapTime);
			RackLinks.forEachParam(param, (node, index1) -> {

				final ParamNode paramNode;
				(paramNode = ParamNode.of(node.displayName()).setData(index1)).filter = 0;
				currentParam.add(paramNode);
			});
			rackParam.add(currentParam);
			index++;
		}
		return root;
	}

	@Override
	public final void readConfig(final JsonObject object) {
		object.putInt("rack", rackIndex);
		object.putInt("val", paramIndex);
	}

	@Override
	public final void writeConfig(final JsonObject object) {
		rackIndex = object.getInt("rack", rackIndex);
		paramIndex = object.getInt("val", paramIndex);
	}

	@Override
	protected final BoundParam<?> createBinding(final Parameter<?> unit) {
		// Float-valued parameters get a float binding; other types fall back to the superclass
		// choice.
		if (unit.getValue() instanceof Float) return new FloatBinding(this);
		return super.createBinding(unit);
	}

	private Parameter<?> resolveValueSource() {
		Parameter<?> source;
		// No slot or no rack yields no source, and rebind then leaves the setting unbound.
		if (currentParam == null || rack == null) return null;
		if (paramIndex == -2) source = rack.amount;
		else if (paramIndex == -1) source = currentParam.findFloatParam();
		else source = RackLinks.paramAt(currentParam, paramIndex);
		return source;
	}
}
