package org.dranevik.protocols.web.backend.dto.license;

import lorviDex.serialization.DsonKey;

public class StateResultDto {
    /**
     * isActive starts false and uid starts null until they are set.
     */
    @DsonKey
    public boolean isActive;
    @DsonKey
    public String uid;
}
