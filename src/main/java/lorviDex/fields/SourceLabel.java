/*
 * Fixed label naming the source routed to one bank and slot. It is read once at construction and
 * set to Off when no source is assigned.
 */
package lorviDex.fields;

import lorviDex.channel6.DataSource;
import lorviDex.cursor.SourceCursor;
import lorviDex.observable.Observables;

@SuppressWarnings({"unchecked", "RedundantSuppression"})
public final class SourceLabel extends Observables<String> {

	private final DataSource<?> source;
	private final int           bank;
	private final int           slot;

	public SourceLabel(DataSource<?> source, int bank, int slot) {
		super(null);
		this.source = source;
		this.bank   = bank;
		this.slot   = slot;

		SourceCursor sourceCursor = new SourceCursor(this.source);
		sourceCursor.load();

		// Two entries per bank: bank 3, slot 1 reads entry 7, and a value of n names slots[n - 1].
		int sourceIndex = sourceCursor.entries.get((this.bank << 1) + this.slot).value();
		if(sourceIndex == 0) {
			setValue("Off", null);
		} else {
			setValue((String) this.source.slots[sourceIndex - 1].node.element.name(), null);
		}
	}

}
