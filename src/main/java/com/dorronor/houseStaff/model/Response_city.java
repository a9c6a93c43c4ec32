/*
 * Adds a map from string keys to city lists onto the shared response fields.
 */
package com.dorronor.houseStaff.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class Response_city extends SharedResponse implements  Serializable
{
    /**
     * A key with no entry yields null from get, not an empty list.
     */
    HashMap<String,ArrayList<City>> data;

    public HashMap<String, ArrayList<City>> getData() {
        return data;
    }

    public void setData(HashMap<String, ArrayList<City>> data) {
        this.data = data;
    }
}
