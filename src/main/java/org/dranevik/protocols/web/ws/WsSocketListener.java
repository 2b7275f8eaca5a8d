package org.dranevik.protocols.web.ws;

/**
 * Used for events related to sockets
 */
public interface WsSocketListener {

    /**
     * Counterpart of addSocket for a handler whose socket is gone.
     */
    void removeSocket(WsSocketHandler socket);

    void addSocket(WsSocketHandler socket);
}
