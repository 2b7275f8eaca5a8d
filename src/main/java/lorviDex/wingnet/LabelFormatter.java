/*
 * Turns a relative index into display text; the implementations here print it one-based.
 */
package lorviDex.wingnet;

public interface LabelFormatter {

	String format(int relIndex);
}
