/*
 * Wraps a single URL string tagged with DsonKey.
 */
package org.dranevik.protocols.web.backend.dto;

import lorviDex.dson.DsonKey;

public class CdnUrlDto {

    @DsonKey
    public String url;

}
