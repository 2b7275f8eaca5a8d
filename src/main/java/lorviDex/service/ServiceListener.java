package lorviDex.service;

/**
 * Receives the items a discovery, reader or decoder produces, one call per item.
 */
public interface ServiceListener<T> {

    void handle(T item);
}
