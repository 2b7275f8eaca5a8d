/*
 * Holds a name, an email, an integer permission and an email-confirmed flag, which LoginReplyDto
 * inherits.
 */
package org.dranevik.protocols.web.backend.dto;

import lorviDex.dson.DsonKey;

public class UserDto {

    @DsonKey
    public String name;

    @DsonKey
    public String email;

    @DsonKey
    public int permission;

    @DsonKey
    public boolean emailConfirmed;

}
