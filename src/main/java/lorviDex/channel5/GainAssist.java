/*
 * A gain setting whose only menu mode is "reGainEnable", stored under "val" and taken as the
 * default when the key is absent. In that mode, activate binds a boolean binding to the host's
 * gain info parameter. The label reads "Re-Gain" in that mode and "Gain Assist" otherwise. Without
 * gain info, activate returns before binding or activating the superclass.
 */
package lorviDex.channel5;

import lorviDex.binding2.BooleanBinding;
import lorviDex.binding2.BoundParam;
import lorviDex.context.Context;
import lorviDex.gain.GainInfo;
import lorviDex.config.JsonObject;
import lorviDex.param.ParamNode;

public final class GainAssist extends SettingBase {

	private final String reGainKey = "reGainEnable";
	private final String valueKey = "val";
	private String mode;


	public GainAssist(Context context) {
		super("gainAssist", context);
	}

	@Override
	public final String getLabel() {
		if (reGainKey.equals(mode)) return "Re-Gain";
		else return "Gain Assist";
	}

	@Override
	public final void activate() {

		final GainInfo gainInfo;
		if ((gainInfo = host.getGainInfo()) == null) return;
		if (reGainKey.equals(mode)) {
			final BoundParam bool = new BooleanBinding(this);
			binding = bool;
			// A new binding replaces the previous one on each activation in re-gain mode.
			bool.bind(gainInfo.getParameter());
		}
		super.activate();
	}

	@Override
	public final ParamNode createNode() {

		final ParamNode root = ParamNode.empty();
		final ParamNode rangeParam;
		(rangeParam = ParamNode.of("Gain Mode")).tag = valueKey;
		root.add(rangeParam);

		final ParamNode reGainParam = ParamNode.of("Re-Gain Global");
		// The menu entry's data is the mode string itself, so choosing it stores reGainKey under
		// "val".
		reGainParam.data = reGainKey;
		reGainParam.filter = 1;
		rangeParam.add(reGainParam);

		return root;
	}

	@Override
	public final void readConfig(final JsonObject object) {
		object.putString(valueKey, mode);
	}

	@Override
	public final void writeConfig(final JsonObject object) {
		// A missing "val" key selects re-gain mode.
		mode = object.getString(valueKey, reGainKey);
	}
}
