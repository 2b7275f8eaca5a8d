/*
 * A callback run for each send with its sender index; it may throw a timeout or an interruption.
 */
package lorviDex.send2;

public interface SendVisitor {
	void visit(SendItem send, int senderIndex) throws java.util.concurrent.TimeoutException, InterruptedException;
}
