/*
 * Adds a single address payload to the error, message and status fields inherited from the shared
 * response.
 */
package com.dorronor.houseStaff.model;

import java.io.Serializable;

public class ResponseAddress extends SharedResponse implements Serializable {

    private AddressModel data;

    public AddressModel getData() {
        return data;
    }

    public void setData(AddressModel data) {
        this.data = data;
    }
}
