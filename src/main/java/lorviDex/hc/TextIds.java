package lorviDex.hc;

import lorviDex.signal.Signal;

/**
 * Id and text lookups for a row of numeric ids and four text columns.
 */

public interface TextIds extends Signal {

	int getItemId(int row);

	int getCountId();

	int getLabelId();

	int getIconId();

	int getRowId(int row);

	int getColumnId(int index);

	/**
	 * Several implementations return null from all four texts and -1 from the ids they lack.
	 */
	String getFirstText(int index);

	String getSecondText(int index);

	String getThirdText(int index);

	String getFourthText(int index);
}
