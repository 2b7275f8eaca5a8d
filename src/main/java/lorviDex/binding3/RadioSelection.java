/*
 * RadioSelection keeps its boolean in step with the strip's insert sources. A source value of v
 * means insert index v-1, and 0 means none. It watches every insert's source only while it has
 * listeners, and recomputes on each change. Writes move the index between the first two inserts,
 * clearing the other insert only if it held the index.
 */
package lorviDex.binding3;

import lorviDex.dynamics2.InsertEffect;
import lorviDex.observable.Observables;
import lorviDex.param.ParameterListener;
import lorviDex.strips.ChannelStrip;

/** true while the strip's first insert points at the given index;
  * setting it moves the index between the first two inserts */
public final class RadioSelection
	
	extends Observables<Boolean>
	
	implements ParameterListener {

	private final int          index;
	private final ChannelStrip group;
	
	public RadioSelection(final int index, final ChannelStrip group) {
		
        super(false);
		
		this.index = index;
		this.group = group;
		}
		
    public final void setValue(final Boolean value, final Object source) {
		
		final InsertEffect[] outputs = group.getOutputs();
		
		// With fewer than two inserts there is nothing to move between, so the write is ignored.
		if (outputs.length < 2)
			return;

		InsertEffect r;
		InsertEffect s;

		// true moves the index to insert 0, and false moves it to insert 1. For example, with
		// index 2 and true: if insert 1's source is 3 it becomes 0, and insert 0's source is set
		// to 3.
		if (value) {

			r = outputs[1];
			s = outputs[0];
			}
			
		else {

			r = outputs[0];
			s = outputs[1];
			}
			
		if (r != null && r.source.getValue() - 1 == index)
			r.source.setValue(0, source);

		if (s != null)
			s.source.setValue(index + 1, source);
		}

	@Override
	public final void addListener(final ParameterListener listener) {

		// The first listener triggers subscription to all insert sources and a recompute, so the
		// value is current before that listener is added.
		if (listeners.isEmpty ()) {

			for(final InsertEffect o: group.getOutputs())
				o.source.addListener(this);

			updateSelection (null);
			}

		super.addListener(listener);
		}

	@Override
	public final void removeListener(final ParameterListener listener) {

		super.removeListener(listener);

		// Subscriptions are released once no listeners remain.
		if (listeners.isEmpty())
			detachFromSources();
		}

	@Override 
	public final void dispose() {

		super.dispose();
		// Dispose also detaches, so the insert sources stop calling back.
		detachFromSources();
		}

	private void detachFromSources() {

		for(final InsertEffect o: group.getOutputs())
			o.source.removeListener(this);
		}

	private void updateSelection(final Object source) {
		
		final InsertEffect[] processes = group.getOutputs();

		// The first insert whose source points at index decides the result: true only if it is
		// insert 0.
		for(int i = 0; i < processes.length; i ++) {

			if (processes[i].source.getValue() - 1 != index)
				continue;

			super.setValue(i == 0, source);

			return;
			}

		// No insert points at index, so the value is false.
		super.setValue(false, source);
		}

    @Override
    public final void dataChanged(final Object value, final Object source) {
		
		updateSelection(source);
		}
	}
