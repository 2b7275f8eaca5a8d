/*
 * Extends the inherited user fields with a sid string and a long end value.
 */
package org.dranevik.protocols.web.backend.dto;

import lorviDex.dson.DsonKey;

public class LoginReplyDto extends UserDto {

    @DsonKey
    public String sid;

    @DsonKey
    public long end;

}
