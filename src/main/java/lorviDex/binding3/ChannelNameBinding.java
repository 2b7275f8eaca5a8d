/*
 * Converts an integer channel number to a name made of a fixed eight-character prefix and a
 * zero-padded number, and back. Channel 0 is shown as the empty string.
 */
package lorviDex.binding3;

import lorviDex.binding.Binding;
import lorviDex.param.Parameter;

public final class ChannelNameBinding
	
	extends Binding {
			
    public ChannelNameBinding (final Parameter<Integer> parameter) {

        super(parameter);
        }

	public static int parseChannelNumber (final String name) {

		// Names shorter than the prefix give 0. The prefix text itself is not checked; only the
		// characters after position 8 are parsed.
		if (name.length() < 8)
			return 0;
		
		final String s = name.substring(8);

		try {
			return Integer.parseInt(s);
			}
			
		catch (final NumberFormatException e) {
			return 0;
			}
		}

    public static String formatChannelName (final int value) {

		// Numbers are padded to four digits: 7 gives prefix+"0007", 42 gives prefix+"0042". Values
		// of 1000 and above are written in full, so 12345 stays 12345.
		return "wing_ch_".concat((value < 10)    ? "000".concat(String.valueOf(value)) :
			                   (value < 100)   ? "00".concat(String.valueOf(value)) :
		                  	   (value < 1000)  ?  "0".concat(String.valueOf(value)) : String.valueOf(value));
		}
	
	@Override
    public final Object getValue () {
		
		final int n = (Integer)parameter.getValue();

		// 0 maps to "", and "" parses back to 0 because it is shorter than eight characters.
		if (n == 0)
			return "";

        return formatChannelName (n);
		}
		
	@Override
	public final void setValue(final Object value, final Object source) {
		
	  	 final String name = (String)value;
		
		 // A name with text that is not a number after the prefix stores 0.
		 parameter.setValue(parseChannelNumber(name), source);
		}
	}
