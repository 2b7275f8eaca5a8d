/*
 * Formats a zero-based index as its one-based number, so 0 gives 1.
 */
package lorviDex.wingnet;

public final class IndexLabel implements LabelFormatter {

	@Override
	public final String format(int ref0) {
		return new StringBuilder("").append(ref0 + 1).append("").toString();
	}
}
