/*
 * Wraps the signed-in staff's account summary as the data payload of the SharedResponse envelope.
 * The nested UserInfo keeps every value as a string, so numbers such as counts and codes such as
 * sex or status are parsed or compared as strings by the caller.
 */
package com.dorronor.houseStaff.model;

import java.io.Serializable;

/**
 * Response whose payload is the signed-in staff's account summary.
 */
public class ResponseUserInfo extends SharedResponse implements Serializable {

    /**
     * Stays null unless filled from outside, since nothing here creates it.
     */
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    /**
     * Account fields, all strings named after the response keys.
     */
    public static class UserInfo implements Serializable {

        private String name;
        /**
         * A number in the form Utils.isPhoneLegal checks: 11 digits starting with 1.
         */
        private String mobile;
        private String face;
        private String intro;
        /**
         * "1" male, "2" female.
         */
        private String sex;
        private String age;
        private String city_name;
        private String cate_name;
        /**
         * "0" pending, "1" verified, "2" refused, "3" not verified.
         */
        private String verify_name;
        /**
         * Parsed with Float.parseFloat, e.g. "4.5".
         */
        private String avg_score;
        private String company_title;
        private String company_url;
        /**
         * The order count, praise count and complaint count are all strings and need parsing for
         * arithmetic.
         */
        private String orders;
        private String praise_num;
        private String complaints;
        /**
         * "0" off duty, anything else on duty.
         */
        private String status;
        /**
         * Kept as a raw string; nothing in this class reads or interprets it.
         */
        private String remind_status;
        private String kefu_phone;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getFace() {
            return face;
        }

        public String getIntro() {
            return intro;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getCate_name() {
            return cate_name;
        }

        public String getVerify_name() {
            return verify_name;
        }

        public String getAvg_score() {
            return avg_score;
        }

        public String getCompany_title() {
            return company_title;
        }

        public String getCompany_url() {
            return company_url;
        }

        public String getOrders() {
            return orders;
        }

        public String getPraise_num() {
            return praise_num;
        }

        public String getComplaints() {
            return complaints;
        }

        /**
         * Compare with "0" as a string; under the rule on the field, "1" and "2" both count as on
         * duty.
         */
        public String getStatus() {
            return status;
        }

        public String getRemind_status() {
            return remind_status;
        }

        public String getKefu_phone() {
            return kefu_phone;
        }
    }
}
