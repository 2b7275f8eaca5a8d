/*
 * Declares a modulation effect whose reset binds host parameter slots 0 through 6: an active
 * toggle, a mode picked from a shared table, a dry toggle and four numbered toggles.
 */
package lorviDex.effects4;

import lorviDex.dynamics2.ParamIds;
import lorviDex.fxbank.EffectContext;
import lorviDex.tables.FactorTable;

public final class DimensionCEffect extends BaseEffect
{
	@Override
	public final void reset()
	{
		addParam("active", host.params[0].toggle("Active"));
		addParam(ParamIds.MODE, host.params[1].fromTable("Mode", FactorTable.DIMENSION_C_MODES));
		addParam("dry", host.params[2].toggle("Dry"));
		// Keys p1 to p4 map to slots 3 to 6 in order; their labels are the bare digits.
		addParam("p1", host.params[3].toggle("1"));
		addParam("p2", host.params[4].toggle("2"));
		addParam("p3", host.params[5].toggle("3"));
		addParam("p4", host.params[6].toggle("4"));
	}

	@Override
	public final String getName3()
	{
		return "Dimension-C";
	}

	@Override
	public final String getCategory()
	{
		return "Modulation";
	}
	
	public DimensionCEffect(EffectContext context)
	{
		super(context);
	}
	
	@Override
	public final String getDetail()
	{
		return "xm32_fx_16";
	}

}
