/*
 * A send whose level can be detached and restored. setLevel remembers the parameter, and
 * setActive(false) passes null to the base while keeping it for setActive(true).
 */
package lorviDex.strip;

import lorviDex.param.Parameter;
import lorviDex.send2.SendControl;

public final class SwitchableParam extends SendControl {
	private Parameter<Float> levelParam;
	
	public SwitchableParam(int busIndex) { super(busIndex); }
	
	@Override
	public final void setLevel(final Parameter<Float> param) {
		levelParam = param;
		super.setLevel(param);
	}
	
	public final void setActive(boolean active) {
		if (active) super.setLevel(levelParam);
		else super.setLevel((Parameter<Float> )null);
	}
	
}
