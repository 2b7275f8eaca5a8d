/*
 * Extends the base packet with an optional JSON object body parsed from an incoming message.
 */
package org.dranevik.protocols.web.ws;

import lorviDex.config.JsonObject;

public class WsRequestPacket extends WsPacket {

    public JsonObject body; //optional json object
}
