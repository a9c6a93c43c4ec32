/*
 * Pairs a phone model payload with the inherited error, message and status fields.
 */
package com.dorronor.houseStaff.model;

import java.io.Serializable;

public class ResponseSmCode extends SharedResponse implements Serializable {

    private PhoneModel data;

    public PhoneModel getData() {
        return data;
    }

    public void setData(PhoneModel model) {

    }
}
