/*
 * Holds the review response: error and message at the top level, and a data part with the score,
 * the text and the reviewing customer. Unlike the other responses, it does not extend
 * SharedResponse but declares error and message itself.
 */
package com.dorronor.houseStaff.model;

import java.io.Serializable;

/**
 * Response carrying the customer's review of one order.
 */
public class Response_Evaluate implements Serializable {

    private DataBean data;
    private String error;
    private String message;

    public DataBean getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Score (parsed as a float), text and the reviewing customer.
     */
    public static class DataBean implements Serializable {

        private String score;
        private String content;
        private UserBean user;

        public String getScore() {
            return score;
        }

        public String getContent() {
            return content;
        }

        public UserBean getUser() {
            return user;
        }
    }

    /**
     * Declared at the top level, not inside DataBean, though DataBean is the only type here that
     * refers to it.
     */
    public static class UserBean implements Serializable {

        private String nickname;
        private String face;

        public String getNickname() {
            return nickname;
        }

        public String getFace() {
            return face;
        }
    }
}
