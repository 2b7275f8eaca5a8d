/*
 * Holds a user name and a password, which the only constructor sets together.
 */
package org.dranevik.protocols.web.backend.dto;

import lorviDex.dson.DsonKey;

public class LoginDto {

    @DsonKey
    public String user;

    @DsonKey
    public String password;

    public LoginDto(String user, String password) {
        this.user = user;
        this.password = password;
    }
}
