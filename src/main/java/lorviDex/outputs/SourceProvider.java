/*
 * Declares what an output-source container supplies: source and insert option lists built from a
 * data source, plus fixed name tables.
 */
package lorviDex.outputs;

import lorviDex.channel6.DataSource;
import lorviDex.options.OptionItem;

public interface SourceProvider
{
	OptionItem[] getItems(DataSource<?> source);

	OptionItem[] getInsertItems(DataSource<?> source);

	String[] getPrePostNames();

	String[] getOutputNames();

	String[] getAuxOutputNames();

	String[] getUltranetNames();
}
