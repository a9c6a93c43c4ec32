/*
 * Common base of public error, message and status strings, read directly without accessors.
 */
package com.dorronor.houseStaff.model;

import java.io.Serializable;

public class SharedResponse implements Serializable {

    public String error;
    public String message;
    public String status;

}
