/*
 * Pairs a hardware id string with a uid string in one keyed request object.
 */
package org.dranevik.protocols.web.backend.dto.license;

import lorviDex.dson.DsonKey;

public class DisableDeviceRequestDto {

    @DsonKey
    public String hwid;
    @DsonKey
    public String uid;
}
