/*
 * Builds reply packets that copy a request's method and path and carry either an arbitrary body or
 * an error text; the error factory leaves the body null.
 */
package org.dranevik.protocols.web.ws;

public class WsResponsePacket extends WsPacket {

    public Object body; //optional json object
    public String error;

    public WsResponsePacket() {

    }

    public WsResponsePacket(WsPacket p) {
        method = p.method;
        path = p.path;
    }

    public static WsResponsePacket error(WsPacket p, String text) {
        WsResponsePacket resp = new WsResponsePacket(p);
        resp.error = text;
        return resp;
    }
}
