/*
 * Bean holding one service_cj string with a getter and setter.
 */
package com.dorronor.houseStaff.model;

public class Spread {

    private String service_cj;

    public String getService_cj() {
        return service_cj;
    }

    public void setService_cj(String service_cj) {
        this.service_cj = service_cj;
    }
}
