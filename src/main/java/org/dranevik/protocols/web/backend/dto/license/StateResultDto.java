/*
 * Pairs a uid with a keyed flag telling whether it is active.
 */
package org.dranevik.protocols.web.backend.dto.license;

import lorviDex.dson.DsonKey;

public class StateResultDto {
    @DsonKey
    public boolean isActive;
    @DsonKey
    public String uid;
}
