package com.dorronor.houseStaff.model;

import java.io.Serializable;

/**
 * One row of an order list; every field is a string named after its response key.
 */
public class OrderModel implements Serializable {

    /**
     * Ids and codes are strings. Compare them with equals, e.g. "1".equals(getOrder_status()),
     * never with ==.
     */
    private String order_id;
    /**
     * "-1" cancelled, "0" to accept, "1" accepted, "3" in service, "4" waiting for confirmation,
     * "5" price difference due, "6" to pay, "8" finished.
     */
    private String order_status;
    private String order_status_label;
    private String service_title;
    private String type_label;
    /**
     * Money as text, so parse it before any arithmetic.
     */
    private String amount;
    /**
     * Price difference set by the staff.
     */
    private String service_cj;
    private String spread_link;
    private String service_time;
    private String addr;
    private String house;
    /**
     * "1" dispatched to this staff, "0" open to grab.
     */
    private String is_paidan;
    /**
     * "0" not reviewed yet.
     */
    private String comment_status;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_status_label() {
        return order_status_label;
    }

    public String getService_title() {
        return service_title;
    }

    public String getType_label() {
        return type_label;
    }

    public String getAmount() {
        return amount;
    }

    public String getService_cj() {
        return service_cj;
    }

    public String getSpread_link() {
        return spread_link;
    }

    public String getService_time() {
        return service_time;
    }

    public String getAddr() {
        return addr;
    }

    public String getHouse() {
        return house;
    }

    public String getIs_paidan() {
        return is_paidan;
    }

    public String getComment_status() {
        return comment_status;
    }
}
