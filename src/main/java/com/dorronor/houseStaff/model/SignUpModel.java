package com.dorronor.houseStaff.model;

import java.io.Serializable;

/**
 * Login or sign-up payload: the session token.
 */
public class SignUpModel implements Serializable {

    /**
     * Null when the response has no token, so check before storing it.
     */
    private String token;

    public String getToken() {
        return token;
    }
}
