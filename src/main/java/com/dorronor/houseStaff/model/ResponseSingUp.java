package com.dorronor.houseStaff.model;

import java.io.Serializable;

/**
 * Response whose payload is one sign-up model.
 */
public class ResponseSingUp extends SharedResponse implements Serializable {

    private SingUpModel data;

    public SingUpModel getData() {
        return data;
    }

    public void setData(SingUpModel data) {
        this.data = data;
    }
}
