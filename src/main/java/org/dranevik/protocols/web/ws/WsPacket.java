package org.dranevik.protocols.web.ws;

/**
 * Defines a packet between server and client over Sockets
 */
public class WsPacket {

    /**
     * A packet that never sets method keeps GET; path starts null.
     */
    public String method = "GET";
    public String path; //aka endpoint
}
