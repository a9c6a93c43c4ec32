package com.dorronor.houseStaff.model;

import java.io.Serializable;

/**
 * Response whose payload is one page of orders.
 */
public class ResponseOrderData extends SharedResponse implements Serializable {

    /**
     * Has no setter, so code can only read it, and it is null until parsed.
     */
    private OrderData data;

    public OrderData getData() {
        return data;
    }
}
