/*
 * Describes one license record with an id, uid and feature name, plus three counters for the
 * maximum, total and active activations.
 */
package org.dranevik.protocols.web.backend.dto.license;

import lorviDex.dson.DsonKey;

public class LicenseDto {
    @DsonKey
    public long id;
    @DsonKey
    public String uid;
    @DsonKey
    public String feature;
    @DsonKey
    public int maxActivations;
    @DsonKey
    public int totalActivations;
    @DsonKey
    public int totalActiveActivations;
}
