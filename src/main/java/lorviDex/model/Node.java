package lorviDex.model;

import lorviDex.param.Parameter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A processing block of a strip (a compressor, an expander, a shaper ...) with its parameters by
 * key; panels bind their controls to the parameters through the keys.
 */
public class Node
{
	private final Map<String, Parameter<?>> params = new LinkedHashMap<>();

	public final void putParam(String key, Parameter<?> param)
	{
		params.put(key, param);
	}

	/** The parameter under key, or null where the block has none. */
	public final Parameter findParam(String key)
	{
		return params.get(key);
	}

	/** The parameter under key; the block must have one. */
	public final Parameter getParam(String key)
	{
		Parameter p = params.get(key);
		if (p == null)
			throw new IllegalArgumentException("No parameter " + key);
		return p;
	}
}
