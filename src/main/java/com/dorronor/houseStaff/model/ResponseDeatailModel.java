package com.dorronor.houseStaff.model;

import java.io.Serializable;

/**
 * Response whose payload is one order detail model.
 */
public class ResponseDeatailModel extends SharedResponse implements Serializable {

    private OrderDeatailModel data;

    public OrderDeatailModel getData() {
        return data;
    }

    public void setData(OrderDeatailModel data) {
        this.data = data;
    }
}
