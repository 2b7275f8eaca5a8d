package lorviDex.waiting;

import lorviDex.param.Parameter;

/// Waitable that sets the value without waiting for it.
public
final class NoopWaitable implements Waitable {

	@Override
	public final void cancel() { }

	@Override
	public final void prepare() { }

	@Override
	public final void accept(Parameter p, Object val) {
		// Sets the value at once and returns; nothing is confirmed, so cancel and prepare have
		// nothing to do.
		p.setValue(val, this);
	}
}
