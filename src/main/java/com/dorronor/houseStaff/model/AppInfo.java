/*
 * Serializable holder for a response with error and message strings and a nested payload of nine
 * strings: a download, an intro and a version for each of the staff, biz and waimai groups. It has
 * plain getters and setters only. Nothing is validated or derived, so every field stays null until
 * a setter or a deserializer fills it.
 */
package com.dorronor.houseStaff.model;

import java.io.Serializable;

public class AppInfo implements Serializable {

    /**
     * Stays null unless set, so reading through getData() needs a null check before touching any
     * nested field.
     */
    private DataBean data;
    /**
     * Kept as a String rather than a number, so checks against an error code must compare text,
     * for example "0".equals(error).
     */
    private String error;
    private String message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Also Serializable, which the outer class needs so a non-null data field can be written out
     * along with it.
     */
    public static class DataBean implements Serializable {

        /**
         * Fields are grouped by prefix: each of the three prefixes has a download, an intro and a
         * version string, and all nine are set independently.
         */
        private String staff_download;
        private String biz_download;
        private String waimai_download;
        private String staff_intro;
        private String biz_intro;
        private String waimai_intro;
        /**
         * Versions are held as strings, so ordering them means parsing first: compared as text,
         * "10" sorts before "9".
         */
        private String staff_version;
        private String biz_version;
        private String waimai_version;

        public String getWaimai_version() {
            return waimai_version;
        }

        public void setWaimai_version(String waimai_version) {
            this.waimai_version = waimai_version;
        }

        public String getWaimai_download() {
            return waimai_download;
        }

        public void setWaimai_download(String waimai_download) {
            this.waimai_download = waimai_download;
        }

        public String getWaimai_intro() {
            return waimai_intro;
        }

        public void setWaimai_intro(String waimai_intro) {
            this.waimai_intro = waimai_intro;
        }

        public String getBiz_version() {
            return biz_version;
        }

        public void setBiz_version(String biz_version) {
            this.biz_version = biz_version;
        }

        public String getBiz_download() {
            return biz_download;
        }

        public void setBiz_download(String biz_download) {
            this.biz_download = biz_download;
        }

        public String getBiz_intro() {
            return biz_intro;
        }

        public void setBiz_intro(String biz_intro) {
            this.biz_intro = biz_intro;
        }

        public String getStaff_version() {
            return staff_version;
        }

        public void setStaff_version(String staff_version) {
            this.staff_version = staff_version;
        }

        public String getStaff_download() {
            return staff_download;
        }

        public void setStaff_download(String staff_download) {
            this.staff_download = staff_download;
        }

        public String getStaff_intro() {
            return staff_intro;
        }

        public void setStaff_intro(String staff_intro) {
            this.staff_intro = staff_intro;
        }
    }
}
