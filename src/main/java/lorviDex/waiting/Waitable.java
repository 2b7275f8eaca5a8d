package lorviDex.waiting;

import lorviDex.callback.Callback;

/// Callback that waits until a certain parameter changes value.
public interface Waitable extends Callback {

	/// Prepare to wait on another parameter
	void prepare();
}
