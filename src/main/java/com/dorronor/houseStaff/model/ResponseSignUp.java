/*
 * Adds a sign-up payload to the shared error, message and status response fields.
 */
package com.dorronor.houseStaff.model;

import java.io.Serializable;

public class ResponseSignUp extends SharedResponse implements Serializable {

    private SignUpModel data;

    public SignUpModel getData() {
        return data;
    }

    public void setData(SignUpModel data) {
        this.data = data;
    }
}
