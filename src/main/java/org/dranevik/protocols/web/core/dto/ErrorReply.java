/*
 * Wraps one error message string, set by the constructor, as a keyed reply.
 */
package org.dranevik.protocols.web.core.dto;

import lorviDex.dson.DsonKey;

public class ErrorReply {

    @DsonKey
    public String errorMsg;

    public ErrorReply(String msg) {
        errorMsg = msg;
    }
}
