/*
 * Wraps one order's detail as the data payload of the SharedResponse envelope.
 */
package com.dorronor.houseStaff.model;

import java.io.Serializable;

public class ResponseDetailModel extends SharedResponse implements Serializable {

    private OrderDetailModel data;

    public OrderDetailModel getData() {
        return data;
    }

    public void setData(OrderDetailModel data) {
        this.data = data;
    }
}
