/*
 * Models one numbered output by creating source, tap-position and optional phase-invert parameters
 * under a prefix built from the one-based index, and registering each with the control registry.
 * When listening, it installs an item parser that sends incoming values back into those parameters
 * by numeric key. The invert parameter exists only when the device's controls report "outInv" as
 * true, so itemParsed must allow for it being absent.
 */
package lorviDex.outputs;

import lorviDex.control.ControlRegistry;
import lorviDex.channel6.DataSource;
import lorviDex.format.Format;
import lorviDex.keys.output.InvertKeys;
import lorviDex.keys.output.PositionKeys;
import lorviDex.keys.output.SourceKeys;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;
import lorviDex.parse.ItemParser;
import lorviDex.parse.ParsedItemListener;

public class OutputChannel extends ModelNode implements ParsedItemListener
{
	public OutputChannel(String prefix, int index, DataSource<?> data, ControlRegistry controls, boolean listen)
	{
		super();

		// index is zero-based and the address uses index + 1, so index 0 on "/outputs/aux/" gives
		// that prefix followed by the formatted 1.
		prefix += Format.format(index + 1);

		// Output source

		{
			final Parameter<Integer> spec = data.parameters.create(prefix + "/src", 0);
			// Source and position are pinned; inversion below is bound without pinning.
			this.bindTyped(SourceKeys.source, spec).setPinned();
			controls.register(spec, listen);
		}

		// Output location

		{
			final Parameter<Integer> location = data.parameters.create(prefix + "/pos", 0);
			this.bindTyped(PositionKeys.position, location).setPinned();
			controls.register(location, listen);
		}

		// Output inversion

		if (data.getDevice().getControls().get("outInv", false, Boolean.class))
		{
			final Parameter<Boolean> inversion = data.parameters.create(prefix + "/invert", false);
			this.bindTyped(InvertKeys.invert, inversion);
			controls.register(inversion, listen);
		}

		// Without listen the parameters are still registered, but no parser feeds incoming values
		// back into them.
		if (listen)
			controls.addHandler(new ItemParser(prefix, this));
	}

	@Override
	public void itemParsed(int key, String value)
	{
		// Keys 1 to 3 select source, position and invert, and any other key is ignored.
		switch (key)
		{
			// Output source
			case 1:
			{
				// Integer.parseInt throws NumberFormatException on non-numeric text, and that
				// exception propagates to the caller.
				this.find(SourceKeys.source).set(Integer.parseInt(value), null);
			}
				break;

			// Output position (tap point)
			case 2:
			{
				// Tap-point text maps to values 0 to 8, so "EQ->+M" becomes 5. Unrecognised text
				// leaves the position unchanged.
				if (value.equals("IN/LC"))
					this.find(PositionKeys.position).set(0, null);
				else if (value.equals("IN/LC+M"))
					this.find(PositionKeys.position).set(1, null);
				else if (value.equals("<-EQ"))
					this.find(PositionKeys.position).set(2, null);
				else if (value.equals("<-EQ+M"))
					this.find(PositionKeys.position).set(3, null);
				else if (value.equals("EQ->"))
					this.find(PositionKeys.position).set(4, null);
				else if (value.equals("EQ->+M"))
					this.find(PositionKeys.position).set(5, null);
				else if (value.equals("PRE"))
					this.find(PositionKeys.position).set(6, null);
				else if (value.equals("PRE+M"))
					this.find(PositionKeys.position).set(7, null);
				else if (value.equals("POST"))
					this.find(PositionKeys.position).set(8, null);
			}
				break;
			// Invert phase
			case 3:
			{
				// This is null when the device lacks outInv, because the parameter was never
				// bound.
				final Parameter<Boolean> param = this.find(InvertKeys.invert);
				if (param != null)
					param.set(ItemParser.parseBoolean(value), null);
			}
				break;
			default:
				break;
		}
	}
}
