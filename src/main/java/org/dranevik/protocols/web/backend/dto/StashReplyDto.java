/*
 * Wraps a single target URL string tagged with DsonKey.
 */
package org.dranevik.protocols.web.backend.dto;

import lorviDex.dson.DsonKey;

public class StashReplyDto {

    @DsonKey
    public String targetUrl;

}
