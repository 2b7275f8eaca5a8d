/*
 * Holds a keyed list of state results that starts empty rather than null.
 */
package org.dranevik.protocols.web.backend.dto.license;

import lorviDex.dson.DsonKey;

import java.util.ArrayList;
import java.util.List;

public class StateResultsDto {

    @DsonKey
    public List<StateResultDto> states = new ArrayList<>();

}
