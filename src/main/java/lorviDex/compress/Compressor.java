package lorviDex.compress;

/**
 * A compressor with a short and a full name.
 */
public abstract class Compressor {

	/**
	 * Get the short name of this compressor.
	 */
	public abstract String getShortName();

	/**
	 * Get the human-friendly name of this compressor.
	 */
	public abstract String getName();

	/** Returns the name of a known compressor kind, or an empty string */
	public static String nameOf(@Kind int compressor) {
		// Unknown kinds give an empty string rather than null, so callers can use the result
		// without a check.
		switch (compressor) {
			case 0:
				return "Compressor";
			case 1:
				return "Comp";
		}
		return "";
	}

	public @interface Kind {}
}
