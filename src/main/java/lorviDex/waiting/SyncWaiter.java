/*
 * Writes a parameter value and, when the session is not ready, blocks the calling thread until the
 * parameter reports that value. prepare records the waiting thread and chooses the mode, so it
 * must run on that thread before accept. In verifying mode, accept registers itself as a listener,
 * then repeatedly sets the value and resends the parameter's byte snapshot. dataChanged compares
 * each reported value with the expected one, and on a match sets changed and interrupts the
 * sleeping thread, ending the loop. cancel stops the loop, after which accept throws
 * InterruptedException.
 */
package lorviDex.waiting;

import lorviDex.config.ConfigException;
import lorviDex.convert.TypeConverter;
import lorviDex.convert.Context;
import lorviDex.math.Floats;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.session.BaseSession;
import lombok.SneakyThrows;

import java.util.concurrent.TimeoutException;

/**
 * Callback that synchronizes with the value of a given parameter.
 *
 * Waits on the calling thread until the parameter reports the expected value.
 */
public
final class SyncWaiter implements ParameterListener, Waitable {

	private Parameter adapter;

	boolean changed = false;
	private boolean cancelled = false;
	private boolean verifying;
	Thread waitThread;
	Object expected;
	private Context curve;

	private final BaseSession<?,?> cache;
	Object actual;
	public final TypeConverter converter = new TypeConverter();

	public
	SyncWaiter(BaseSession<?,?> cache) {
		this.cache = cache;
	}

	/** Prepare to wait on another parameter */
	@Override
	public final void prepare() {
		this.cancelled = false;
		this.waitThread = Thread.currentThread();
		// Only a session that isn't ready is verified; a ready one gets a plain setValue.
		verifying = !cache.isReady();
	}

	@SneakyThrows
	@Override
	public final void accept(Parameter p, Object val) {
		if (!verifying) {
			if (p.getAddress() != null && p.toBytes() == null)
				throw new TimeoutException("Can't verify adapter");
			p.setValue(val, this);
			return;
		}
		this.adapter = p;
		this.curve = p.getContext();
		this.expected = val;
		this.actual = p.get();
		// No wait is needed when the parameter already holds the value or when NaN is requested.
		if (actual.equals(val)) return;
		if (val.equals(Float.NaN))
			return;

		this.changed = false;
		p.addListener(this);
		try {
			byte[] snapshot = adapter.toBytes();
			int attempt = 0;
			// Each round sleeps about 54 ms, so the 150-attempt limit gives up after roughly eight
			// seconds.
			while (!changed && !cancelled) {
				adapter.setValue(expected, this);
				// Without an address the value cannot be resent, so one setValue is all that is
				// done.
				if (adapter.getAddress() == null) {
					break;
				}
				// abortWait interrupts one of these sleeps; the exception is swallowed and the
				// loop condition then reads changed.
				try {
					Thread.sleep(4);
					if (snapshot != null) {
						cache.send(snapshot);
						Thread.sleep(50);
					} else {
						throw new TimeoutException("Can't verify " + adapter.getAddress());
					}
				} catch (InterruptedException e) {
					// ignore
				}
				if (++attempt > 150)
					throw new TimeoutException("Timeout while syncing " +
										   adapter.getAddress() + "\n" +
										   "Expected " + expected.toString() +
										   " (before " + actual +
										   ") got " + adapter.get().toString());
			}
		} finally {
			// Removed even on timeout or cancel so the waiter stops receiving changes.
			p.removeListener(this);
		}
		if (cancelled) throw new InterruptedException();
	}

	@Override
	public final void cancel() {
		this.cancelled = true;
	}

	@Override
	public final void dataChanged(Object val, Object original) {
		// Only changes reported with a null original are compared.
		if (original != null) {
			return;
		}
		Class<?> aClass = val.getClass();
		Class<?> eClass = expected.getClass();
		if (aClass != eClass) {
			try {
				// Converts expected to the reported value's class; a failed conversion leaves it
				// as it was.
				expected = converter.convert(expected, eClass, aClass);
			} catch (ConfigException ignore) { }
		}
		if (val instanceof Float) {
			float f = (float) val;
			// An Integer expected matches a Float whose truncated value equals it, e.g. 3 matches
			// 3.7f.
			if (expected instanceof Integer && expected.equals((int) f)) {
				abortWait();
			} else {
				float e = (float) expected;
				if (Float.compare(e, f) == 0) {
					abortWait();
					return;
				}
				if (Float.isNaN(f)) f = 0;
				if (Float.isNaN(e)) e = 0;
				if (curve == null) {
					// Without a context, raw values closer than 0.1 count as equal, e.g. expected
					// 0.5 and reported 0.45.
					if (Math.abs(e - f) < 0.1f)
						abortWait();
				} else {
					// The expected value is quantized and rounded in display units before it is
					// compared with the reported display value.
					float eDisplayed = Floats.round(curve.quantize(curve.toDisplay(e)));
					float aDisplayed = curve.toDisplay(f);
					float stride = 1/ curve.steps;
					if (Math.abs(eDisplayed - aDisplayed) <= curve.steps * (stride * .05f))
						abortWait();
				}
			}
		} else {
			if (val.equals(expected)) {
				abortWait();
			} else {
				Class<?> aaClass = actual.getClass();
				// convert to the type of the previous value
				if (aClass != aaClass) {
					try {
						val = converter.convert(val, aClass, aaClass);
					} catch (ConfigException ignore) { }
				}
				// For non-float values, any change away from the value seen before the write also
				// ends the wait.
				if (!val.equals(actual))
					abortWait();
			}
		}
	}

	private void abortWait() {
		this.changed = true;
		waitThread.interrupt();
	}
}
