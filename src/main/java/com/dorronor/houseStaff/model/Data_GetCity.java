/*
 * Holds a list of city records whose fields are all public strings with no accessors; id, code,
 * order and timestamp values are strings too, so numeric use needs parsing.
 */
package com.dorronor.houseStaff.model;

import java.util.List;

public class Data_GetCity {

    public List<ItemsEntity> items;

    /**
     * One city entry; any field absent from the source stays null.
     */
    public static class ItemsEntity {

        public String city_id;
        public String city_name;
        public String city_code;
        public String domain;
        public String pinyin;
        public String py;
        public String province_id;
        public String province_name;
        public String siteurl;
        public String orderby;
        public String kfqq;
        public String theme_id;
        public String logo;
        public String phone;
        public String mobile;
        public String mail;
        public String dateline;
        public String audit;
    }
}
