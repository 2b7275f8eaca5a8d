package lorviDex.platform;

/**
 * What a platform host hands on to the host that takes its place (e.g. when the app's window is
 * made again), so that the new one can carry on where the old one was.
 */
public interface HostContext {
}
