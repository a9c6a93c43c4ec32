/*
 * Adds a single Spread payload to the shared error, message and status fields.
 */
package com.dorronor.houseStaff.model;

public class Response_Spread extends SharedResponse {
    private Spread data;

    public Spread getData() {
        return data;
    }

    public void setData(Spread data) {
        this.data = data;
    }
}
