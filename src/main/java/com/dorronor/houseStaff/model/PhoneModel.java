package com.dorronor.houseStaff.model;

import java.io.Serializable;

/**
 * SMS request payload: sms_code "1" asks for an image code first; otherwise code is the code sent.
 */
public class PhoneModel implements Serializable {

    /**
     * Compare with "1".equals(...), which is also false for null.
     */
    private String sms_code;
    private String code;

    public String getSms_code() {
        return sms_code;
    }

    public String getCode() {
        return code;
    }
}
