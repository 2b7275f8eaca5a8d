package lorviDex.session;

/**
 * Receives error and status text that sessions pass on to one registered listener.
 */
public interface StatusListener {

  void onError(String msg);
  void onStatus(String msg, boolean append);

}
