/*
 * Holds one order's full detail, read through getters, with the booked lines, extra lines and
 * complaint as nested types. Every nested type is Serializable too, so the whole object graph can
 * be written out as one piece. Most values, codes, counts, money and coordinates alike, are
 * strings, so callers compare or parse them.
 */
package com.dorronor.houseStaff.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One order's details: contact, address, money, status, service lines, extras and complaint.
 */
public class OrderDetailModel implements Serializable {

    /**
     * Key for the order. OrderDetailsActivity receives the order's key as its "OrderKey" extra.
     */
    private String order_id;
    /**
     * Same codes as OrderModel.order_status.
     */
    private String order_status;
    private String order_status_label;
    private String type_label;
    private String type_msg;
    private String cate_title;
    private String service_title;
    private String is_paidan;
    private String service_time;
    private String contact;
    private String mobile;
    private String addr;
    private String house;
    /**
     * Latitude and longitude as strings; both must be parsed before they can become a map point.
     */
    private String lat;
    private String lng;
    private String intro;
    /**
     * Money as a string; parse it before any arithmetic.
     */
    private String total_price;
    private String hongbao;
    /**
     * Price difference; the only field with a setter, so it can be replaced after the detail is
     * loaded.
     */
    private String service_cj;
    private String spread_link;
    private String payment;
    /**
     * Unix seconds.
     */
    private String pay_time;
    private String comment_status;
    /**
     * "1" when the customer complained; complaint then holds the details.
     */
    private String complaint_status;
    /**
     * A reference field nothing here creates, so it stays null unless filled from outside.
     */
    private Complaint complaint;
    /**
     * Like complaint, these lists stay null unless filled from outside, so callers check before
     * iterating.
     */
    private ArrayList<Service> service;
    private ArrayList<Addserv> addserv;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_status_label() {
        return order_status_label;
    }

    public String getType_label() {
        return type_label;
    }

    public String getType_msg() {
        return type_msg;
    }

    public String getCate_title() {
        return cate_title;
    }

    public String getService_title() {
        return service_title;
    }

    public String getIs_paidan() {
        return is_paidan;
    }

    public String getService_time() {
        return service_time;
    }

    public String getContact() {
        return contact;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddr() {
        return addr;
    }

    public String getHouse() {
        return house;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getIntro() {
        return intro;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getHongbao() {
        return hongbao;
    }

    public String getService_cj() {
        return service_cj;
    }

    /**
     * Every other field can only be read through this class.
     */
    public void setService_cj(String service_cj) {
        this.service_cj = service_cj;
    }

    public String getSpread_link() {
        return spread_link;
    }

    public String getPayment() {
        return payment;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getComment_status() {
        return comment_status;
    }

    public String getComplaint_status() {
        return complaint_status;
    }

    public Complaint getComplaint() {
        return complaint;
    }

    public ArrayList<Service> getService() {
        return service;
    }

    public ArrayList<Addserv> getAddserv() {
        return addserv;
    }

    /**
     * One booked service line.
     */
    public static class Service implements Serializable {

        /**
         * Count and price arrive as strings and need parsing before totals can be worked out.
         */
        private String spec_name;
        private String spec_num;
        private String spec_price;

        public String getSpec_name() {
            return spec_name;
        }

        public String getSpec_num() {
            return spec_num;
        }

        public String getSpec_price() {
            return spec_price;
        }
    }

    /**
     * One additional service line.
     */
    public static class Addserv implements Serializable {

        /**
         * Same shape as Service: a name, a count and a price, all strings.
         */
        private String addserv_name;
        private String addserv_num;
        private String addserv_price;

        public String getAddserv_name() {
            return addserv_name;
        }

        public String getAddserv_num() {
            return addserv_num;
        }

        public String getAddserv_price() {
            return addserv_price;
        }
    }

    /**
     * The customer's complaint: text, time as shown, photo URLs.
     */
    public static class Complaint implements Serializable {

        private String content;
        private String dateline;
        /**
         * A list of photo URLs, the same shape PhotoAdapter takes, so it can be handed to that
         * adapter directly.
         */
        private ArrayList<String> photos;

        public String getContent() {
            return content;
        }

        public String getDateline() {
            return dateline;
        }

        public ArrayList<String> getPhotos() {
            return photos;
        }
    }
}
