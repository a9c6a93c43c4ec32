/*
 * Describes a response holding a siteurl, an attachurl and a nested group of eight URL strings. It
 * declares its own error and message fields instead of extending the shared base, so it has no
 * status field. Only the outer class is Serializable; both nested classes are plain beans.
 */
package com.dorronor.houseStaff.model;

import java.io.Serializable;

public class ResponseWebUrl implements Serializable {

    /**
     * Null until set; callers reach the nested URLs through getData().getStaff_house_url(), and
     * each step of that chain may return null.
     */
    private DataBean data;
    /**
     * Kept as a String, so codes are compared as text.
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
     * Two flat strings plus one nested bean; the eight page URLs exist only at that nested level.
     */
    public static class DataBean {

        private String siteurl;
        private String attachurl;
        /**
         * A nested object rather than a map, so adding a URL means adding a field and its
         * accessors in the nested class.
         */
        private StaffHouseUrlBean staff_house_url;

        public String getSiteurl() {
            return siteurl;
        }

        public void setSiteurl(String siteurl) {
            this.siteurl = siteurl;
        }

        public String getAttachurl() {
            return attachurl;
        }

        public void setAttachurl(String attachurl) {
            this.attachurl = attachurl;
        }

        public StaffHouseUrlBean getStaff_house_url() {
            return staff_house_url;
        }

        public void setStaff_house_url(StaffHouseUrlBean staff_house_url) {
            this.staff_house_url = staff_house_url;
        }

        /**
         * Eight independent string fields with paired accessors. None is built from siteurl or
         * attachurl here, so each is kept exactly as given.
         */
        public static class StaffHouseUrlBean {

            private String msg_url;
            private String identity_url;
            private String service_url;
            private String suggest_url;
            private String comment_url;
            private String tongji_url;
            private String bills_url;
            private String verify_url;

            public String getVerify_url() {
                return verify_url;
            }

            public void setVerify_url(String verify_url) {
                this.verify_url = verify_url;
            }

            public String getBills_url() {
                return bills_url;
            }

            public void setBills_url(String bills_url) {
                this.bills_url = bills_url;
            }

            public String getTongji_url() {
                return tongji_url;
            }

            public void setTongji_url(String tongji_url) {
                this.tongji_url = tongji_url;
            }

            public String getComment_url() {
                return comment_url;
            }

            public void setComment_url(String comment_url) {
                this.comment_url = comment_url;
            }

            public String getSuggest_url() {
                return suggest_url;
            }

            public void setSuggest_url(String suggest_url) {
                this.suggest_url = suggest_url;
            }

            public String getService_url() {
                return service_url;
            }

            public void setService_url(String service_url) {
                this.service_url = service_url;
            }

            public String getIdentity_url() {
                return identity_url;
            }

            public void setIdentity_url(String identity_url) {
                this.identity_url = identity_url;
            }

            public String getMsg_url() {
                return msg_url;
            }

            public void setMsg_url(String msg_url) {
                this.msg_url = msg_url;
            }
        }
    }
}
