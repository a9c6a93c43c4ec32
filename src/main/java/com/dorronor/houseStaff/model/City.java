package com.dorronor.houseStaff.model;

import java.io.Serializable;

/**
 * One city of the city table; py is its index letter.
 */
public class City implements Serializable {

    private String city_id;
    private String city_name;
    /**
     * Must be non-empty, because SelectCityAdapter groups cities by its first character.
     */
    private String py;

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getPy() {
        return py;
    }
}
