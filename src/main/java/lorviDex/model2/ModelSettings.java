/*
 * Control group whose selector is modelIndex and whose links are the inherited links followed by
 * any model link slots. It also defines the key for the ABCD switch.
 */
package lorviDex.model2;

import lorviDex.dynamics2.ControlGroup;
import lorviDex.options.LinkBase;
import lorviDex.options.LinkItem;
import lorviDex.menu.TypedKey;
import lorviDex.util.ArrayUtil;
import lorviDex.param.Parameter;

public final class ModelSettings extends ControlGroup {
	public static final TypedKey<Boolean> abcdOnParam = TypedKey.booleanKey("abcdOn");
	public Parameter<Integer> modelIndex;
	LinkItem[] modelSlots = new LinkItem[0];

	@Override
	public final Parameter<Integer> getSelector() {
		return modelIndex;
	}

	@Override
	public final LinkBase[] links() {
		// With the default empty array, the inherited links come back unchanged and no copy is
		// made.
		if (modelSlots.length == 0) return super.links();
		// Append the model link slots
		return ArrayUtil.concat(super.links(), modelSlots);
	}
}
